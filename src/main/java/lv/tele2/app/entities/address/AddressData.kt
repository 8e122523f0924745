/*
 * Holds the state of an address choice: the candidate house and flat lists, the chosen index into
 * each, and the street. The derived getters turn the indices into the selected items, where -1
 * means nothing is chosen, and asEmpty gives the blank state that isEmpty compares against.
 */
package lv.tele2.app.entities.address

import app.address.AddressSuggestion

data class AddressData(
        val houses: List<AddressSuggestion>,
        val flats: List<AddressSuggestion>,
        val houseIndex: Int,
        val flatIndex: Int,
        val street: String,
        val streetId: Int,
        val fullAddress: String
) {
    /**
     * A negative index gives null. A non-negative index must fall inside flats, or the list access
     * throws.
     */
    val flat: AddressSuggestion?
        get() = if (flatIndex >= 0) flats[flatIndex] else null

    val house: AddressSuggestion?
        get() = if (houseIndex >= 0) houses[houseIndex] else null

    val streetItem: AddressSuggestion
        get() = AddressSuggestion(streetId, street)

    /**
     * Only the street is checked, so the house and flat may still be unset.
     */
    val isValid: Boolean
        get() = streetId >= 0 && street.isNotEmpty()

    /**
     * Uses data-class equality with the blank value, so any set field, even fullAddress alone,
     * makes this false.
     */
    fun isEmpty(): Boolean = this == asEmpty()

    companion object {
        fun asEmpty() = AddressData(
                emptyList(),
                emptyList(),
                -1,
                -1,
                "",
                -1,
                "")
    }
}
