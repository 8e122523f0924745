/*
 * Carries a picked file's title, byte size and content Uri between Android components as a
 * Parcelable; the secondary constructor rebuilds an instance from a Parcel, and CREATOR exposes
 * that constructor to the framework.
 */
package app.address.step

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

data class FileAttachment(
    val title: String,
    val fileSizeBytes: Long,
    val uri: Uri,
) : Parcelable {
    /**
     * Reads must follow the write order in writeToParcel: the string, then the long, then the Uri.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readParcelable(FileAttachment::class.java.classLoader)!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeLong(fileSizeBytes)
        parcel.writeParcelable(uri, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FileAttachment> {
        override fun createFromParcel(parcel: Parcel): FileAttachment {
            return FileAttachment(parcel)
        }

        override fun newArray(size: Int): Array<FileAttachment?> {
            return arrayOfNulls(size)
        }
    }
}
