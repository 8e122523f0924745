/*
 * One invoice delivery type, with flags for whether it is active and charged.
 */
package lv.tele2.app.entities

import java.io.Serializable

data class InvoiceDeliveryTypeResponse(
    val isActive: Boolean,
    val isTypeCharged: Boolean,
    val type: String
) : Serializable
