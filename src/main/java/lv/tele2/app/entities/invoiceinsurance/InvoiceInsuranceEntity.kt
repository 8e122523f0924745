package lv.tele2.app.entities.invoiceinsurance

import android.os.Parcelable
import ce.c_2
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal

/**
 * Parcelable so it can be passed in a Bundle. Discount, end date, fee and sum are nullable; the
 * end date stays an unparsed string.
 */
@Parcelize
data class InvoiceInsuranceEntity(
    @c_2("id")
    val id: Int,

    @c_2("name")
    val name: String,

    @c_2("price")
    val price: BigDecimal,

    @c_2("policyNumber")
    val policyNumber: String,

    @c_2("discountPrice")
    val discountPrice: BigDecimal?,

    @c_2("discountEndDate")
    val discountEndDate: String?,

    @c_2("invoiceInsuranceFee")
    val invoiceInsuranceFee: BigDecimal?,

    @c_2("invoiceInsuranceSum")
    val invoiceInsuranceSum: BigDecimal?
) : Parcelable
