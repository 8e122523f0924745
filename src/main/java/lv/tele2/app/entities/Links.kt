/*
 * Serializable wrapper around a list of Bill items, named Bill.
 */
package lv.tele2.app.entities

import java.io.Serializable

data class Links (
    val Bill: List<Bill>
) : Serializable
