package app.services

import android.os.Parcel
import android.os.Parcelable

/**
 * Parcelable filter selection; a null price bound means that bound is not set.
 */
data class SelectedFilters(
    val deviceTypes: List<String>,
    val manufacturers: List<String>,
    val monthlyPriceMin: Float?,
    val monthlyPriceMax: Float?,
    val fullPriceMin: Float?,
    val fullPriceMax: Float?
) : Parcelable {

    /**
     * Declared in the class body, not the constructor, so equals, hashCode and copy ignore it.
     * True only when no list entry and no price bound is set.
     */
    private val empty = deviceTypes.isEmpty()
            && manufacturers.isEmpty()
            && monthlyPriceMin == null
            && monthlyPriceMax == null
            && fullPriceMin == null
            && fullPriceMax == null

    override fun describeContents() = 0

    /**
     * Write order must match the read order in createFromParcel exactly. Each nullable float is
     * written as an int flag (0 = null, 1 = present), then the value only when present. Example:
     * min null and max 50f writes 0, 1, 50.0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeStringList(deviceTypes)
        out.writeStringList(manufacturers)
        if (monthlyPriceMin == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeFloat(monthlyPriceMin)
        }
        if (monthlyPriceMax == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeFloat(monthlyPriceMax)
        }
        if (fullPriceMin == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeFloat(fullPriceMin)
        }
        if (fullPriceMax == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeFloat(fullPriceMax)
        }
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<SelectedFilters> = object : Parcelable.Creator<SelectedFilters> {

            // Both lists are written from non-null values, so these reads are expected to be
            // non-null. Each flag read decides whether a float follows.
            override fun createFromParcel(parcel: Parcel): SelectedFilters {
                return SelectedFilters(
                    parcel.createStringArrayList()!!,
                    parcel.createStringArrayList()!!,
                    if (parcel.readInt() == 0) null else parcel.readFloat(),
                    if (parcel.readInt() == 0) null else parcel.readFloat(),
                    if (parcel.readInt() == 0) null else parcel.readFloat(),
                    if (parcel.readInt() == 0) null else parcel.readFloat()
                )
            }

            override fun newArray(size: Int): Array<SelectedFilters?> = arrayOfNulls(size)
        }

        fun createEmpty(): SelectedFilters {
            return SelectedFilters(
                deviceTypes = listOf(),
                manufacturers = listOf(),
                monthlyPriceMin = null,
                monthlyPriceMax = null,
                fullPriceMin = null,
                fullPriceMax = null
            )
        }

        /**
         * Only device types are set; every other filter starts unset.
         */
        fun createWithDeviceTypes(categoryTypes: List<String>): SelectedFilters {
            return SelectedFilters(
                deviceTypes = categoryTypes,
                manufacturers = listOf(),
                monthlyPriceMin = null,
                monthlyPriceMax = null,
                fullPriceMin = null,
                fullPriceMax = null
            )
        }

    }
}
