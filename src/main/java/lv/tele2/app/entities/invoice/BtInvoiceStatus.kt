package lv.tele2.app.entities.invoice

import ce.c_2
import lv.tele2.app.utils.DateUtils
import org.joda.time.DateTime

enum class BtInvoiceStatus {
    @c_2("ReadyForPayment")
    READY_FOR_PAYMENT,
    @c_2("PaymentOverdue")
    PAYMENT_OVERDUE,
    @c_2("Paid")
    PAID,
    @c_2("PartiallyPaid")
    PARTIALLY_PAID,
    @c_2("Preparing")
    PREPARING,
    /**
     * These two have no mapping annotation; getLateStatus derives them from PAYMENT_OVERDUE or
     * PARTIALLY_PAID.
     */
    LATE_THIS_MONTH,
    LATE;

    /**
     * day must exist in the current month, or DateTime throws. In the invoice's month, dates
     * before day give LATE and later ones LATE_THIS_MONTH.
     */
    fun getLateStatus(invoiceDate: DateTime, day: Int): BtInvoiceStatus =
        when (this) {
            PAYMENT_OVERDUE,
            PARTIALLY_PAID -> {
                val now = DateTime.now()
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
