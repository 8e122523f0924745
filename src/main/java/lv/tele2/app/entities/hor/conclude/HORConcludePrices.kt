/*
 * Pairs a price id with its HORPriceDetails, serialized under the plain property names because
 * neither property has an annotation.
 */
package lv.tele2.app.entities.hor.conclude

import lv.tele2.app.entities.hor.HORPriceDetails

data class HORConcludePrices (
    val id: String,
    val price: HORPriceDetails
)
