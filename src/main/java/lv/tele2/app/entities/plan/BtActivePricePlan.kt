/*
 * Holds the active price plan that Gson reads from the keys named in each annotation, and passes
 * it between Android components as a Parcelable or a Serializable. writeToParcel and
 * Creator.createFromParcel must keep the same field order, because a parcel stores values by
 * position only. asEmpty builds a placeholder, and extractPackageInfoCollection turns the four
 * optional package lines into a PackageInfoCollection.
 */
package lv.tele2.app.entities.plan

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as ApiValue
import app.contract.password.HideableText
import app.contract.password.PackageInfoCollection
import java.io.Serializable
import java.math.BigDecimal

data class BtActivePricePlan(@ApiValue("bindingAgreement") val bindingAgreement: Boolean,
                             @ApiValue("callAmount") val callAmount: Int,
                             @ApiValue("dataAmount") val dataAmount: Long,
                             @ApiValue("dataSizeUnit") val dataSizeUnit: String,
                             @ApiValue("discountPrice") val discountPrice: BigDecimal?,
                             @ApiValue("monthlyPrice") val monthlyPrice: BigDecimal,
                             @ApiValue("groupSegment") val groupSegment: String,
                             @ApiValue("hasDiscountPrice") val hasDiscountPrice: Boolean,
                             @ApiValue("contractEndDate") val contractEndDate: String?,
                             @ApiValue("id") val id: String,
                             @ApiValue("name") val name: String?,
                             @ApiValue("packageInformationItem1") val packageInformationItem1: String?,
                             @ApiValue("packageInformationItem2") val packageInformationItem2: String?,
                             @ApiValue("packageInformationItem3") val packageInformationItem3: String?,
                             @ApiValue("packageInformationItem4") val packageInformationItem4: String?,
                             @ApiValue("futurePriceNotes") val futurePriceText: String?,
                             @ApiValue("smsAmount") val smsAmount: Int): Parcelable, Serializable {

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BtActivePricePlan> = Creator()

        /**
         * Every number is zero, the discount and end date are null and the other strings are
         * blank, so extractPackageInfoCollection flags all four items false.
         */
        fun asEmpty(): BtActivePricePlan = BtActivePricePlan(
                false, 0, 0, "", null, BigDecimal.ZERO, "",
                false, null, "", "", "",
                "", "", "", "", 0)
    }

    /**
     * A null item becomes ("", false) and "10 GB" becomes ("10 GB", true). The flag is true only
     * when the item has text.
     */
    fun extractPackageInfoCollection(): PackageInfoCollection {
        return PackageInfoCollection(
                HideableText(packageInformationItem1.orEmpty(), !packageInformationItem1.isNullOrEmpty()),
                HideableText(packageInformationItem2.orEmpty(), !packageInformationItem2.isNullOrEmpty()),
                HideableText(packageInformationItem3.orEmpty(), !packageInformationItem3.isNullOrEmpty()),
                HideableText(packageInformationItem4.orEmpty(), !packageInformationItem4.isNullOrEmpty()))
    }

    /**
     * The match is exact and case-sensitive, so "voice" or " Voice" gives false.
     */
    fun isVoicePlan() = this.groupSegment == "Voice"

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Booleans are written as ints, 1 or 0, and createFromParcel treats any non-zero value as
        // true.
        out.writeInt(if (bindingAgreement) 1 else 0)
        out.writeInt(callAmount)
        out.writeLong(dataAmount)
        out.writeString(dataSizeUnit)
        // The nullable discount may be written as null, and createFromParcel casts it back to
        // BigDecimal?.
        out.writeSerializable(discountPrice)
        out.writeSerializable(monthlyPrice)
        out.writeString(groupSegment)
        out.writeInt(if (hasDiscountPrice) 1 else 0)
        out.writeString(contractEndDate)
        out.writeString(id)
        out.writeString(name)
        out.writeString(packageInformationItem1)
        out.writeString(packageInformationItem2)
        out.writeString(packageInformationItem3)
        out.writeString(packageInformationItem4)
        out.writeString(futurePriceText)
        out.writeInt(smsAmount)
    }

    class Creator : Parcelable.Creator<BtActivePricePlan> {
        /**
         * Values are read in exactly the order writeToParcel wrote them. The !! on dataSizeUnit,
         * groupSegment and id and the non-null cast on monthlyPrice throw if those slots hold
         * null.
         */
        override fun createFromParcel(parcel: Parcel): BtActivePricePlan = BtActivePricePlan(parcel.readInt() != 0,
                parcel.readInt(), parcel.readLong(), parcel.readString()!!,
                parcel.readSerializable() as BigDecimal?, parcel.readSerializable() as BigDecimal, parcel.readString()!!,
                parcel.readInt() != 0, parcel.readString(), parcel.readString()!!, parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readInt())

        override fun newArray(size: Int): Array<BtActivePricePlan?> = arrayOfNulls(size)
    }
}
