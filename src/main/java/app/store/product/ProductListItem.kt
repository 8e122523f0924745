/*
 * Holds the display values for one store product in a list, with both color lists allowed to be
 * null.
 */
package app.store.product

import lv.tele2.app.entities.store.ProductColorEntity

/**
 * As a data class, equals, hashCode and copy cover all fourteen properties.
 */
data class ProductListItem(
    val manufacturer: String,
    val model: String,
    val imageUrl: String,
    val productUrl: String,
    val monthlyPrice: String,
    val oldMonthlyPriceHtml: String,
    val fullPriceHtml: String,
    val hasGift: Boolean,
    val giftImageUrl: String,
    val isHotOffer: Boolean,
    val has5G: Boolean,
    val hasEsim: Boolean,
    val colorsMatrix: List<ProductColorEntity>?,
    val colors: List<String>?
)
