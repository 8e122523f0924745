/*
 * Parcelable payload pairing invoice insurance entities, read from the JSON key invoiceInsurance,
 * with a flag for an order still pending.
 */
package lv.tele2.app.entities

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import lv.tele2.app.entities.invoiceinsurance.InvoiceInsuranceEntity

@Parcelize
data class InvoiceInsuranceResponse(
    @SerializedName("invoiceInsurance")
    val invoiceInsurances: List<InvoiceInsuranceEntity>,

    @SerializedName("orderIsPending")
    val orderIsPending: Boolean
) : Parcelable
