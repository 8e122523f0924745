/*
 * Shop detail record (working hours, email, website) that Gson fills from the API fields and that
 * can be written to and rebuilt from a Parcel. writeToParcel writes the nested working hours
 * inline, then the two strings, and CREATOR reads them back in that same order from the same
 * Parcel position. Any field added or moved must change both methods together, or every later read
 * gets the wrong bytes.
 */
package lv.tele2.app.entities.poslist

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as ApiValue

data class PosDetails(
    /**
     * @ApiValue API value for Shop working hours
     * */
    @ApiValue("working_hours") val workingHours: PosWorkingHours,

    /**
     * @ApiValue API value for Shop email
     * */
    @ApiValue("email") val email: String,

    /**
     * @ApiValue API value for Shop website
     * */
    @ApiValue("website") val website: String,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Working hours are written directly into this Parcel with no length or type marker, so
        // the CREATOR must call PosWorkingHours.CREATOR first to consume exactly those bytes.
        workingHours.writeToParcel(out, flags)
        out.writeString(email)
        out.writeString(website)
    }

    companion object CREATOR : Parcelable.Creator<PosDetails> {
        /**
         * Reads in write order: working hours, then email, then website; the non-null assertions
         * fail if a string was written as null.
         */
        override fun createFromParcel(parcel: Parcel): PosDetails {
            return PosDetails(
                PosWorkingHours.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<PosDetails?> {
            return arrayOfNulls(size)
        }
    }
}
