/*
 * Invoice model built from a BtInvoiceResponse by fromResponse. The period and the amount are
 * computed on each read. Download is offered only when validForEmail is false.
 */
package lv.tele2.app.entities.invoice

import java.math.BigDecimal
import org.joda.time.DateTime

data class BtInvoice(
    val id: String,
    val amountInCents: Int,
    val invoiceMonth: Int,
    val invoiceYear: Int,
    val status: BtInvoiceStatus,
    val isDownloadAvailable: Boolean
) {

    /**
     * First day of the invoice month, at midnight.
     */
    val invoicePeriod: DateTime
        get() = DateTime(invoiceYear, invoiceMonth, 1, 0, 0)

    /**
     * Goes from cents through a double, so 1234 gives 12.34.
     */
    val outstandingAmount: BigDecimal
        get() = BigDecimal.valueOf(amountInCents / 100.0)

    companion object {
        @JvmStatic
        fun fromResponse(response: BtInvoiceResponse, validForEmail: Boolean) =
            BtInvoice(
                id = response.id,
                amountInCents = response.amountInCents,
                invoiceMonth = response.invoiceMonth,
                invoiceYear = response.invoiceYear,
                status = response.status,
                isDownloadAvailable = !validForEmail
            )
    }
}
