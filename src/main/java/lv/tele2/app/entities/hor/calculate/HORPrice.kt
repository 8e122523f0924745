/*
 * Pairs a string id with its HORPriceDetails price object.
 */
package lv.tele2.app.entities.hor.calculate

import lv.tele2.app.entities.hor.HORPriceDetails

data class HORPrice(
    val id: String,
    val price: HORPriceDetails
)
