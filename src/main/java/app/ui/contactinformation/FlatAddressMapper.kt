/*
 * Builds the AddressData the view uses to preselect house and flat, from the house list, the house
 * index found earlier and the flat list fetched for that house.
 */
package app.ui.contactinformation

import app.address.AddressSuggestion
import lv.tele2.app.entities.address.AddressData
import lv.tele2.app.entities.address.AutocompleteFlatResponse
import lv.tele2.app.entities.address.AutocompleteHouseResponse

class FlatAddressMapper(
    private val houses: AutocompleteHouseResponse,
    private val houseIndex: Int,
    private val contactInfo: CurrentContactInfo
) : (AutocompleteFlatResponse) -> AddressData {

    override fun invoke(flats: AutocompleteFlatResponse): AddressData {

        // Flat numbers are matched as exact strings; the result is -1 when none matches, including
        // when the flat list is empty because no house matched.
        val flatIndex = flats.flats.indexOfFirst { it.flatNumber == contactInfo.flatNo }

        val houseSuggestions = AddressSuggestion.fromHouseResponse(houses)
        val flatSuggestions = AddressSuggestion.fromFlatResponse(flats)

        return AddressData(
            houseSuggestions,
            flatSuggestions,
            houseIndex,
            flatIndex,
            contactInfo.streetName,
            contactInfo.streetId,
            contactInfo.address
        )
    }
}
