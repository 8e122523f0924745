/*
 * One house from an autocomplete house response, with its id, its number and its zip code.
 */
package lv.tele2.app.entities.address

data class House(
        val houseId: Int,
        val houseNumber: String,
        val zipCode: String
)
