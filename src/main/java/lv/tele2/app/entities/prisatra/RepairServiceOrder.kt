/*
 * Parcelable service order with its history list, flattened into the parcel as the order number,
 * then a count, then each entry.
 */
package lv.tele2.app.entities.prisatra

import android.os.Parcel
import android.os.Parcelable

data class RepairServiceOrder(
    val serviceOrderNumber: String,
    val history: List<RepairHistory>
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(serviceOrderNumber)
        // The count is written before the entries so the reader knows how many RepairHistory
        // records to read back; for example, two entries give one string, the int 2, then four
        // strings.
        out.writeInt(history.size)
        history.forEach { it.writeToParcel(out, flags) }
    }

    class Creator : Parcelable.Creator<RepairServiceOrder> {
        override fun createFromParcel(parcel: Parcel): RepairServiceOrder {
            val serviceOrderNumber = parcel.readString()!!
            val historyLength = parcel.readInt()
            val history = ArrayList<RepairHistory>(historyLength)
            // Entries are read through RepairHistory.CREATOR, mirroring the inline writeToParcel
            // calls on the write side.
            repeat(historyLength) { history.add(RepairHistory.CREATOR.createFromParcel(parcel)) }

            return RepairServiceOrder(serviceOrderNumber, history)
        }

        override fun newArray(size: Int) = arrayOfNulls<RepairServiceOrder>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RepairServiceOrder> = Creator()
    }
}
