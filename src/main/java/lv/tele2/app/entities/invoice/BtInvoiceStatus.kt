/*
 * Invoice statuses read by Gson from the annotated JSON names. LATE_THIS_MONTH and LATE have no
 * JSON name and come only from getLateStatus, which returns every other status unchanged.
 */
package lv.tele2.app.entities.invoice

import com.google.gson.annotations.SerializedName
import lv.tele2.app.utils.DateUtils
import org.joda.time.DateTime

enum class BtInvoiceStatus {
    @SerializedName("ReadyForPayment")
    READY_FOR_PAYMENT,
    @SerializedName("PaymentOverdue")
    PAYMENT_OVERDUE,
    @SerializedName("Paid")
    PAID,
    @SerializedName("PartiallyPaid")
    PARTIALLY_PAID,
    @SerializedName("Preparing")
    PREPARING,
    LATE_THIS_MONTH,
    LATE;

    fun getLateStatus(invoiceDate: DateTime, day: Int): BtInvoiceStatus =
        when (this) {
            PAYMENT_OVERDUE,
            PARTIALLY_PAID -> {
                val now = DateTime.now()
                // For day 15 and an invoice from the current month, the result is LATE before the
                // 15th and LATE_THIS_MONTH from the 15th on. An invoice from any other month gives
                // LATE. The day must exist in the current month.
                val monthDayDate = DateTime(now.year().get(), now.monthOfYear().get(), day, 0, 0)

                if (DateUtils.isSameMonth(invoiceDate, monthDayDate)) {
                    if (now.isBefore(monthDayDate.millis)) LATE else LATE_THIS_MONTH
                } else {
                    LATE
                }
            }

            else -> this
        }
}
