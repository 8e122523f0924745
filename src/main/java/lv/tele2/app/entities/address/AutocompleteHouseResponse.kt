/*
 * Wraps the list of houses sent back for an autocomplete query.
 */
package lv.tele2.app.entities.address

data class AutocompleteHouseResponse(
	val houses: List<House>,
)
