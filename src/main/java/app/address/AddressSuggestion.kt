/*
 * Holds one address autocomplete choice as an id, a display title and optional details, and
 * carries it across Android Parcels. The companion functions turn address, flat and house results
 * into lists of these, one entry per source item in the same order. Only houses fill details, with
 * their zip code. The write and read sides of the Parcel must use the same field order: int id,
 * then title, then details. toString gives only the title.
 */
package app.address

import android.os.Parcel
import android.os.Parcelable
import lv.tele2.app.entities.address.Address
import lv.tele2.app.entities.address.AutocompleteFlatResponse
import lv.tele2.app.entities.address.AutocompleteHouseResponse
import lv.tele2.app.entities.address.Flat
import lv.tele2.app.entities.address.House

class AddressSuggestion : Parcelable {

    val id: Int
    val title: String
    val details: String?

    constructor(id: Int, title: String, details: String? = null) {
        this.id = id
        this.title = title
        this.details = details
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is AddressSuggestion) return false

        if (id != o.id) return false
        if (title != o.title) return false
        // Details match when both are null or both hold equal strings, so a null and a non-null
        // value are unequal.
        return !if (details != null) details != o.details else o.details != null
    }

    override fun hashCode(): Int {
        var result = id
        result = 31 * result + title.hashCode()
        // Null details add 0, which agrees with equals treating two null details as equal.
        result = 31 * result + if (details != null) details.hashCode() else 0
        return result
    }

    override fun toString(): String {
        return title
    }

    /**
     * This order must match the reads in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(title)
        out.writeString(details)
    }

    companion object FACTORY {

        @JvmField val CREATOR: Parcelable.Creator<AddressSuggestion> = object : Parcelable.Creator<AddressSuggestion> {

            // Reads in write order; the title is asserted non-null because it is written from a
            // non-null field, while details may come back null.
            override fun createFromParcel(`in`: Parcel): AddressSuggestion {
                return AddressSuggestion(
                        `in`.readInt(),
                        `in`.readString()!!,
                        `in`.readString()
                )
            }

            override fun newArray(size: Int): Array<AddressSuggestion?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * The list is presized to the input, and each address becomes one suggestion without
         * details.
         */
        fun fromAddresses(addresses: List<Address>): List<AddressSuggestion> {
            val result = ArrayList<AddressSuggestion>(addresses.size)
            for (address in addresses) {
                result.add(AddressSuggestion(address.id, address.address))
            }

            return result
        }

        fun fromFlatResponse(response: AutocompleteFlatResponse): List<AddressSuggestion> {
            val result = ArrayList<AddressSuggestion>(response.flats.size)
            for (flat: Flat in response.flats) {
                result.add(AddressSuggestion(flat.flatId, flat.flatNumber))
            }

            return result
        }

        fun fromHouseResponse(response: AutocompleteHouseResponse): List<AddressSuggestion> {
            val result = ArrayList<AddressSuggestion>(response.houses.size)
            for (house: House in response.houses) {
                // A house's zip code becomes the details.
                result.add(AddressSuggestion(house.houseId, house.houseNumber, house.zipCode))
            }

            return result
        }

    }

}
