/*
 * Phone entry of a shop, mapped by Gson from the API, with a flag for the main number.
 * writeToParcel stores the flag as an int and then the number, and CREATOR reads them in the same
 * order.
 */
package lv.tele2.app.entities.poslist

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as ApiValue

data class PosPhone(
    /**
     * @ApiValue API value for Shop main phone
     * */
    @ApiValue("is_main") val isMain: Boolean,

    /**
     * @ApiValue API value for Shop phone
     * */
    @ApiValue("phone") val phone: String,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The Boolean is written as 1 or 0.
        out.writeInt(if (isMain) 1 else 0)
        out.writeString(phone)
    }

    companion object CREATOR : Parcelable.Creator<PosPhone> {
        override fun createFromParcel(parcel: Parcel): PosPhone {
            // Kotlin evaluates arguments left to right, so the flag int is read before the phone
            // string, matching the write order.
            return PosPhone(parcel.readInt() != 0, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<PosPhone?> {
            return arrayOfNulls(size)
        }
    }
}
