/*
 * Pairs a plan id with a flag saying whether it is active.
 */
package lv.tele2.app.entities

import java.io.Serializable

data class PendingPlan(
    val id: String,
    val isActive: Boolean
) : Serializable
