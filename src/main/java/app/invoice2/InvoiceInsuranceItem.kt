/*
 * Carries one insurance plan between screens as a Parcelable, writing each field to a Parcel and
 * reading the fields back in the same order.
 */
package app.invoice2

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

/**
 * isCancellingPending is the only mutable field; the adapter reads it to hide the cancel option.
 */
data class InvoiceInsuranceItem(
    val id: Int,
    val name: String,
    val price: BigDecimal,
    val policyNumber: String,
    val discountPrice: BigDecimal?,
    val discountEndDate: String?,
    val invoiceInsuranceFee: BigDecimal?,
    val invoiceInsuranceSum: BigDecimal?,
    var isCancellingPending: Boolean
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Fields are written in a fixed order that createFromParcel must read back exactly;
        // reordering either side misreads every later field.
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeSerializable(price)
        parcel.writeString(policyNumber)
        parcel.writeSerializable(discountPrice)
        parcel.writeString(discountEndDate)
        parcel.writeSerializable(invoiceInsuranceFee)
        parcel.writeSerializable(invoiceInsuranceSum)
        // The flag is written as 1 or 0, and reading any non-zero int gives true.
        parcel.writeInt(if (isCancellingPending) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<InvoiceInsuranceItem> {
        override fun createFromParcel(parcel: Parcel): InvoiceInsuranceItem {
            return InvoiceInsuranceItem(
                id = parcel.readInt(),
                name = parcel.readString()!!,
                price = parcel.readSerializable() as BigDecimal,
                policyNumber = parcel.readString()!!,
                discountPrice = parcel.readSerializable() as BigDecimal?,
                discountEndDate = parcel.readString(),
                invoiceInsuranceFee = parcel.readSerializable() as BigDecimal?,
                invoiceInsuranceSum = parcel.readSerializable() as BigDecimal?,
                isCancellingPending = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<InvoiceInsuranceItem?> {
            return arrayOfNulls(size)
        }
    }
}
