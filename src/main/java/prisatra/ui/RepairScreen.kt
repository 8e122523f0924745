/*
 * An enum of repair screens that can be passed in a Parcel. A constant is written as its name and
 * rebuilt with valueOf, so renaming a constant breaks restoring parcels saved earlier.
 */
package prisatra.ui

import android.os.Parcel
import android.os.Parcelable

enum class RepairScreen : Parcelable {

    REPAIR_MAIN,
    OVERVIEW;

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    class RepairScreenCreator : Parcelable.Creator<RepairScreen> {
        /**
         * A null string or an unknown name throws here instead of yielding a default screen.
         */
        override fun createFromParcel(parcel: Parcel): RepairScreen = valueOf(parcel.readString()!!)
        override fun newArray(size: Int): Array<RepairScreen?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RepairScreen> = RepairScreenCreator()
    }
}
