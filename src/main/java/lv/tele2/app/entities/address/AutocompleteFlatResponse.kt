/*
 * Wraps the list of flats sent back for an autocomplete query.
 */
package lv.tele2.app.entities.address

data class AutocompleteFlatResponse(
	val flats: List<Flat>,
)
