/*
 * Holds an outstanding balance read by Gson and maps its raw status string onto an enum. The
 * mapping is recomputed from the raw string on every access. Being Serializable, the whole object
 * can be passed on as one value.
 */
package lv.tele2.app.entities

import com.google.gson.annotations.SerializedName as ApiValue

import java.io.Serializable
import java.math.BigDecimal

data class OutstandingPaymentAmount(
    @field:ApiValue("currentDate") val currentDate: String,
    @field:ApiValue("dueDate") val dueDate: String,
    @field:ApiValue("outstandingAmount") val outstandingAmount: BigDecimal?,
    @field:ApiValue("payerCode") val payerCode: String,
    @field:ApiValue("status") val rawStatus: String?
) : Serializable {

    /**
     * This getter has no backing field, so Gson only fills rawStatus; e.g. null or "Unpaid" yields
     * READY.
     */
    val status: OutstandingStatus
        get() = OutstandingStatus.fromString(rawStatus)

    enum class OutstandingStatus(val rawValue: String) {
        READY("Ready"),
        BILL_RUN_ACTIVE("BillrunActive"),
        NO_INVOICES("NoInvoices"),
        PAYMENT_PENDING("PaymentPending"),
        PAID("Paid");

        fun isPending(): Boolean = this == PAYMENT_PENDING

        // Returns the server string, so printing PAID gives "Paid", not the constant name.
        override fun toString(): String {
            return rawValue
        }

        companion object {
            // Unknown or missing values fall back to READY
            fun fromString(s: String?): OutstandingStatus = values().find { it.rawValue == s }
                ?: READY
        }
    }
}
