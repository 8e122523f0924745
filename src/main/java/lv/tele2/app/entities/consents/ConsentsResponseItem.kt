/*
 * Holds one consent entry with its type still a plain string, plus three flags. It parcels the
 * string first, then each flag as an int.
 */
package lv.tele2.app.entities.consents

import android.os.Parcel
import android.os.Parcelable

data class ConsentsResponseItem(
    val consentType: String,
    val isActive: Boolean,
    val isReadOnly: Boolean,
    val isRequired: Boolean,
) : Parcelable {
    /**
     * Reads in write order: string, then active, read-only, required. Swapping two reads would
     * silently swap those flags. A null string throws at the non-null assertion.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0
    )

    /**
     * Each boolean becomes 1 or 0. The order here must match the constructor above.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(consentType)
        parcel.writeInt(if (isActive) 1 else 0)
        parcel.writeInt(if (isReadOnly) 1 else 0)
        parcel.writeInt(if (isRequired) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ConsentsResponseItem> {
            override fun createFromParcel(parcel: Parcel): ConsentsResponseItem {
                return ConsentsResponseItem(parcel)
            }

            override fun newArray(size: Int): Array<ConsentsResponseItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
