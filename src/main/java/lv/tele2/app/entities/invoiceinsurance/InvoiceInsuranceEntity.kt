/*
 * Holds one invoice insurance record that Gson fills from JSON, each field bound to the key named
 * in its @SerializedName.
 */
package lv.tele2.app.entities.invoiceinsurance

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal

@Parcelize
data class InvoiceInsuranceEntity(
    @SerializedName("id")
    val id: Int,

    @SerializedName("name")
    val name: String,

    @SerializedName("price")
    val price: BigDecimal,

    @SerializedName("policyNumber")
    val policyNumber: String,

    @SerializedName("discountPrice")
    val discountPrice: BigDecimal?,

    @SerializedName("discountEndDate")
    val discountEndDate: String?,

    @SerializedName("invoiceInsuranceFee")
    val invoiceInsuranceFee: BigDecimal?,

    @SerializedName("invoiceInsuranceSum")
    val invoiceInsuranceSum: BigDecimal?
) : Parcelable
