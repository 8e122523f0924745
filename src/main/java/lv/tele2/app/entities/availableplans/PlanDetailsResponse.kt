/*
 * Carries one plan's details across Android parcels. writeToParcel writes every field in
 * declaration order, and Creator.createFromParcel reads them back in that same order. The
 * framework rebuilds instances through the CREATOR field. Booleans travel as ints, prices as
 * serialized BigDecimal, and the optional flag as a presence int followed by its value.
 */
package lv.tele2.app.entities.availableplans

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

data class PlanDetailsResponse(
        val id: String,
        val name: String,
        val bindingAgreement: Boolean,
        val bindingAgreementText: String,
        val callAmount: Long,
        val dataAmount: Long,
        val smsAmount: Long,
        val dataSizeUnit: String,
        val discountPrice: BigDecimal?,
        val hasDiscountPrice: Boolean,
        val monthlyPrice: BigDecimal,
        val packageInformationItem1: String?,
        val packageInformationItem2: String?,
        val packageInformationItem3: String?,
        val packageInformationItem4: String?,
        val isSocialGroupSsnAndBirthDateRequired: Boolean?
) : Parcelable
{
    // Parcels carry no field names, so any change to the write order here must be mirrored in
    // createFromParcel.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        // true is written as 1 and false as 0, and the reader treats any non-zero int as true.
        out.writeInt(if (bindingAgreement) 1 else 0)
        out.writeString(bindingAgreementText)
        out.writeLong(callAmount)
        out.writeLong(dataAmount)
        out.writeLong(smsAmount)
        out.writeString(dataSizeUnit)
        // discountPrice may be null here, while monthlyPrice is cast back as non-null when read.
        out.writeSerializable(discountPrice)
        out.writeInt(if (hasDiscountPrice) 1 else 0)
        out.writeSerializable(monthlyPrice)
        out.writeString(packageInformationItem1)
        out.writeString(packageInformationItem2)
        out.writeString(packageInformationItem3)
        out.writeString(packageInformationItem4)
        // Nullable flag: a presence marker followed by the value
        out.writeInt(if (isSocialGroupSsnAndBirthDateRequired == null) 0 else {
            // This block runs before the outer writeInt, so true writes 1 then 1, false writes 1
            // then 0, and null writes only 0.
            out.writeInt(1)
            if (isSocialGroupSsnAndBirthDateRequired) 1 else 0
        })
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<PlanDetailsResponse>
    {
        /**
         * Each string read with !! throws if the parcel held null at that position.
         */
        override fun createFromParcel(parcel: Parcel) = PlanDetailsResponse(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readSerializable() as BigDecimal?,
                parcel.readInt() != 0,
                parcel.readSerializable() as BigDecimal,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null)

        override fun newArray(size: Int): Array<PlanDetailsResponse?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlanDetailsResponse> = Creator()
    }
}
