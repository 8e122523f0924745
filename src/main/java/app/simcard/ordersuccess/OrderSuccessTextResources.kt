/*
 * Holds the resource IDs for the success screen's title, message, subtitle, icon and button text,
 * and makes them Parcelable so they can travel in a Bundle. writeToParcel writes the five ints in
 * declaration order, and Creator reads them back positionally into the constructor, so both must
 * keep the same order.
 */
package app.simcard.ordersuccess

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.npdconcept.android.tele2.postpaid.R

class OrderSuccessTextResources(
    @param:StringRes @field:StringRes val titleRes: Int,
    @param:StringRes val messageRes: Int,
    @param:StringRes val subtitleRes: Int,
    @param:DrawableRes val iconRes: Int = R.drawable.ic_heart_checkmark,
    @param:StringRes val buttonTextRes: Int = R.string.ok,
) : Parcelable {
    /**
     * Returns 0 because the object holds only ints and no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeInt(titleRes)
        out.writeInt(messageRes)
        out.writeInt(subtitleRes)
        out.writeInt(iconRes)
        out.writeInt(buttonTextRes)
    }

    class Creator : Parcelable.Creator<OrderSuccessTextResources> {
        override fun createFromParcel(parcel: Parcel): OrderSuccessTextResources {
            return OrderSuccessTextResources(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<OrderSuccessTextResources?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderSuccessTextResources> = Creator()
    }
}
