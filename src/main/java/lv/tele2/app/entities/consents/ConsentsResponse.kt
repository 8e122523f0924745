/*
 * Wraps the list of raw consent items and parcels it by hand, writing a count followed by each
 * item's own fields.
 */
package lv.tele2.app.entities.consents

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

data class ConsentsResponse(
    val consents: List<ConsentsResponseItem> = ArrayList()
) : Parcelable {
    // Size followed by the items, without per-item null markers
    constructor(parcel: Parcel) : this(
        List(parcel.readInt()) { ConsentsResponseItem.CREATOR.createFromParcel(parcel) }
    )

    /**
     * For two items the parcel holds 2, then item one's fields, then item two's. The constructor
     * reads the count first, so these writes must stay in this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(consents.size)
        for (item in consents) {
            item.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ConsentsResponse> {
            override fun createFromParcel(parcel: Parcel): ConsentsResponse {
                return ConsentsResponse(parcel)
            }

            override fun newArray(size: Int): Array<ConsentsResponse?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Holds no items, the same as the default constructor, which also starts with an empty
         * list.
         */
        fun asEmpty() = ConsentsResponse(consents = emptyList())
    }
}
