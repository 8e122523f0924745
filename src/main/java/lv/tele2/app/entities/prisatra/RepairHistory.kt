/*
 * Parcelable pair of a date and a translation key, written and read back as two strings in the
 * same order.
 */
package lv.tele2.app.entities.prisatra

import android.os.Parcel
import android.os.Parcelable

data class RepairHistory(
    val date: String,
    val translationKey: String
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(date)
        out.writeString(translationKey)
    }

    class Creator : Parcelable.Creator<RepairHistory> {
        /**
         * Reads the fields in writeToParcel's order; a null string from the parcel throws at the
         * !! assertion.
         */
        override fun createFromParcel(parcel: Parcel) = RepairHistory(parcel.readString()!!, parcel.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<RepairHistory>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RepairHistory> = Creator()
    }
}
