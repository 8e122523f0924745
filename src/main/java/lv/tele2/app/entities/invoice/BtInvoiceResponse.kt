/*
 * Invoice payload mapped from JSON: the amountDue field fills amountInCents, and links is not
 * copied into BtInvoice.
 */
package lv.tele2.app.entities.invoice

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import lv.tele2.app.entities.Links

data class BtInvoiceResponse(
    @SerializedName("amountDue") val amountInCents: Int,
    val id: String,
    val invoiceMonth: Int,
    val invoiceYear: Int,
    val links: Links,
    val status: BtInvoiceStatus
) : Serializable
