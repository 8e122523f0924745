/*
 * Carries one internet security offer: its name, price id, base price with an optional discount
 * price and flag, optional info texts and link, and a priority.
 */
package lv.tele2.app.entities.torderia

import java.math.BigDecimal

data class NetSecurityOfferResponse(
    val name: String,
    val agreement: String?,
    val priceId: String,
    val price: BigDecimal,
    val discountPrice: BigDecimal?,
    val hasDiscountPrice: Boolean,
    val moreInfoLink: String?,
    val infoText: String?,
    val packageInformation1: String?,
    val packageInformation2: String?,
    val packageInformation3: String?,
    val priority: Int,
)
