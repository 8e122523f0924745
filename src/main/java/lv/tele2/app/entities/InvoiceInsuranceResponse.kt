package lv.tele2.app.entities

import android.os.Parcelable
import ce.c_2
import kotlinx.parcelize.Parcelize
import lv.tele2.app.entities.invoiceinsurance.InvoiceInsuranceEntity

@Parcelize
data class InvoiceInsuranceResponse(
    @c_2("invoiceInsurance")
    val invoiceInsurances: List<InvoiceInsuranceEntity>,

    @c_2("orderIsPending")
    val orderIsPending: Boolean
) : Parcelable
