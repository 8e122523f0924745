/*
 * Holds whether a claim is allowed, read from JSON by the isClaimAllowed key and passed through an
 * Android Parcel as a single int.
 */
package lv.tele2.app.entities

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@Suppress("CanParcelize")
data class ClaimStatusResponse(
        @SerializedName("isClaimAllowed")
        val isClaimAllowed: Boolean
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes 1 for true and 0 for false. createFromParcel reads back in the same order and
        // treats any nonzero int as true.
        dest.writeInt(if (isClaimAllowed) 1 else 0)
    }

    class Creator : Parcelable.Creator<ClaimStatusResponse> {
        override fun createFromParcel(source: Parcel) = ClaimStatusResponse(source.readInt() != 0)
        override fun newArray(size: Int) = arrayOfNulls<ClaimStatusResponse>(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android looks up by that name when
         * unparcelling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ClaimStatusResponse> = Creator()
    }
}
