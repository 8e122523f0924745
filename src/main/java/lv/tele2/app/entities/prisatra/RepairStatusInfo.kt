/*
 * Flattens a repair's id, title, date, status, follow state and order history into an Android
 * Parcel and rebuilds it. writeToParcel and Creator.createFromParcel must keep the same field
 * order: four strings, the follow state by enum name, the history count, then each order in its
 * own parcel form.
 */
package lv.tele2.app.entities.prisatra

import android.os.Parcel
import android.os.Parcelable

data class RepairStatusInfo(
    val id: String,
    val title: String,
    val date: String,
    val status: String,
    val followState: RepairStatusInfo.FollowState,
    val history: List<RepairServiceOrder>
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RepairStatusInfo> = Creator()
    }

    enum class FollowState {
        FOLLOW,
        UNFOLLOW,
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(title)
        out.writeString(date)
        out.writeString(status)
        out.writeString(followState.name)
        // history is written as its size followed by each order
        out.writeInt(history.size)
        history.forEach { repairServiceOrder ->
            repairServiceOrder.writeToParcel(out, flags)
        }
    }

    class Creator : Parcelable.Creator<RepairStatusInfo> {
        override fun createFromParcel(parcel: Parcel): RepairStatusInfo {
            // Each !! throws if a null string is read, but the non-null constructor types mean
            // writeToParcel never writes one.
            val id = parcel.readString()!!
            val title = parcel.readString()!!
            val date = parcel.readString()!!
            val status = parcel.readString()!!
            // valueOf throws IllegalArgumentException when the stored name matches no FollowState
            // constant.
            val followState = FollowState.valueOf(parcel.readString()!!)
            val historySize = parcel.readInt()
            val history = ArrayList<RepairServiceOrder>(historySize)
            for (i in 0 until historySize) {
                // Each order reads from the current parcel position, so it must consume exactly
                // what its own writeToParcel wrote.
                val serviceOrder = RepairServiceOrder.CREATOR.createFromParcel(parcel)
                history.add(serviceOrder)
            }
            return RepairStatusInfo(id, title, date, status, followState, history)
        }

        override fun newArray(size: Int): Array<RepairStatusInfo?> = arrayOfNulls(size)
    }
}
