/*
 * Holds one external login option and makes it Parcelable by hand. writeToParcel stores the id,
 * the login type name and the URL. The nested Creator reads them back in that same order.
 * fromResponse builds an instance from a server item.
 */
package lv.tele2.app.entities

import android.os.Parcel
import android.os.Parcelable
import lv.tele2.app.entities.enums.ExternalLoginType

data class ExternalAuthProvider(val id: Int, val loginType: ExternalLoginType, val loginUrl: String) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        // The enum is stored by name, so valueOf on read needs that exact constant name to exist.
        parcel.writeString(loginType.name)
        parcel.writeString(loginUrl)
    }

    class Creator : Parcelable.Creator<ExternalAuthProvider> {

        override fun createFromParcel(parcel: Parcel): ExternalAuthProvider {
            return ExternalAuthProvider(
                parcel.readInt(),
                ExternalLoginType.valueOf(parcel.readString()!!),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ExternalAuthProvider?> = arrayOfNulls(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ExternalAuthProvider> = Creator()

        /**
         * The name is mapped through ExternalLoginType.fromString, and the item's logoUrl is not
         * kept.
         */
        fun fromResponse(response: ExternalAuthProvidersResponseItem): ExternalAuthProvider {
            return ExternalAuthProvider(
                response.id,
                ExternalLoginType.fromString(response.name),
                response.loginUrl
            )
        }
    }
}
