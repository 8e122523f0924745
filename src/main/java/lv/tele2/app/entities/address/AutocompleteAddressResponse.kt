/*
 * Wraps the list of address entries sent back for an autocomplete query.
 */
package lv.tele2.app.entities.address

data class AutocompleteAddressResponse(
	val addresses: List<Address>,
)
