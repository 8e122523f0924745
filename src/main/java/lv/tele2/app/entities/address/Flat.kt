/*
 * One flat from an autocomplete flat response, with two numeric ids and its number as text.
 */
package lv.tele2.app.entities.address

data class Flat(
        val externalId: Int,
        val flatId: Int,
        val flatNumber: String
)
