/*
 * One calculated product with its prices, codes, name, type and an untyped attribute list.
 */
package lv.tele2.app.entities.hor.calculate

data class HORCalculateProduct(
    val attributes: List<Any>,
    val billingCode: String,
    val id: String,
    val name: String,
    val prices: List<HORPrice>,
    val systemCode: String,
    val type: String
)
