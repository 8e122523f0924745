/*
 * Carries a discount's id, period in months and percentage, and makes it Parcelable so it can pass
 * between Android components. writeToParcel and CREATOR must handle the fields in the same order.
 */
package lv.tele2.app.entities.hor

import android.os.Parcel
import android.os.Parcelable

data class RecurringPriceWoVATDiscount(
    val discountId: String? = null,
    val discountPeriodInMonths: Int? = null,
    val percentageDiscount: Int? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // discountId is written first as a nullable string, and createFromParcel reads it first.
        parcel.writeString(discountId)
        // Each nullable Int is preceded by a presence flag (0 = null, 1 = value follows)
        if (discountPeriodInMonths == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(discountPeriodInMonths)
        }
        if (percentageDiscount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(percentageDiscount)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RecurringPriceWoVATDiscount> {
        /**
         * Reads the fields back in write order. A flag of 0 yields null; otherwise the next int is
         * the value, so the ints 1, 12, 0 give a period of 12 and no percentage.
         */
        override fun createFromParcel(parcel: Parcel): RecurringPriceWoVATDiscount = parcel.run {
            RecurringPriceWoVATDiscount(
                readString(),
                if (readInt() == 0) null else readInt(),
                if (readInt() == 0) null else readInt()
            )
        }

        override fun newArray(size: Int): Array<RecurringPriceWoVATDiscount?> = arrayOfNulls(size)
    }
}
