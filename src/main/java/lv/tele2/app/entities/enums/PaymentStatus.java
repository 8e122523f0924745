/*
 * Derives a bill's payment status from its amount, a processing flag, the invoice date and stored
 * payment timestamps, using the 19th of the current month as the due day.
 */
package lv.tele2.app.entities.enums;

import java.math.BigDecimal;
import java.util.Set;

import lv.tele2.app.utils.DateUtils;

import org.joda.time.DateTime;

public enum PaymentStatus {
    UNKNOWN,
    PAID,
    PAYMENT_PROCESSING,
    UNPAID,
    UNPAID_LATE,
    UNPAID_LATE_THIS_MONTH; // is after 19th day of current month

    /**
     * Checks run in order: processing flag, null amount, zero or negative amount, then any payment
     * this month. Each check returns before the date logic runs.
     */
    public static PaymentStatus getStatus(BigDecimal billAmount, boolean isPaymentProcessing, DateTime invoiceDate, Set<String> paymentDates) {
        if (isPaymentProcessing) {
            return PAYMENT_PROCESSING;
        } else if (billAmount == null) {
            return UNKNOWN;
        } else if (billAmount.compareTo(BigDecimal.ZERO) <= 0) {
            return PAID;
        } else if (isAlreadyPaid(paymentDates)) {
            return PAYMENT_PROCESSING;
        }

        DateTime now = DateTime.now();
        // The due date is midnight on the 19th of the current month, in the default time zone.
        DateTime dueDate = new DateTime(now.year().get(), now.monthOfYear().get(), 19, 0, 0);

        // Example: for an invoice in the current month, a check on the 10th gives UNPAID and a
        // check on the 20th gives UNPAID_LATE_THIS_MONTH. An invoice from another month gives
        // UNPAID_LATE.
        if (DateUtils.isSameMonth(invoiceDate, dueDate)) {
            if (now.isBefore(dueDate.getMillis())) {
                return UNPAID;
            } else{
                return UNPAID_LATE_THIS_MONTH;
            }
        } else {
            return UNPAID_LATE;
        }
    }

    /**
     * Each string must parse as epoch milliseconds, or Long.valueOf throws. A null set throws, and
     * an empty set returns false.
     */
    public static boolean isAlreadyPaid(Set<String> paymentDates) {
        boolean isAlreadyPaid = false;

        for (String dateString : paymentDates) {
            DateTime paymentDate = new DateTime(Long.valueOf(dateString));

            if (DateUtils.isSameMonth(paymentDate, DateTime.now())) {
                isAlreadyPaid = true;
            }
        }
        return isAlreadyPaid;
    }
}
