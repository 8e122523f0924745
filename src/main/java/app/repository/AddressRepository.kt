/*
 * Wraps the customer service API's address lookups. Flat and house lookups pass straight through,
 * while free-text address search results are re-sorted by their address field before they reach
 * subscribers.
 */
package app.repository

import api.CustomerServiceApi
import io.reactivex.Single
import lv.tele2.app.entities.address.Address

class AddressRepository(private val api: CustomerServiceApi) {

    fun autocompleteFlat(id: Int) = api.getAutocompleteFlat(id)

    fun autocompleteHouse(id: Int) = api.getAutocompleteHouse(id)

    fun autocompleteAddress(term: String): Single<List<Address>> {
        return api
            .autocompleteAddress(term)
            .map { response -> response.addresses.sortedWith(AddressComparator()) }
    }

    private class AddressComparator : Comparator<Address> {
        override fun compare(o1: Address, o2: Address) =
            compareValues(o1.address, o2.address)
    }
}
