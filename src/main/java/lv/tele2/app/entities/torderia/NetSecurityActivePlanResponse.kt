/*
 * Holds one active plan as received from the server. moreInfoLink, discountPrice and agreement are
 * the only nullable fields, so only they may be absent.
 */
package lv.tele2.app.entities.torderia

import java.math.BigDecimal

data class NetSecurityActivePlanResponse(
        val priceId: String,
        val name: String,
        val price: BigDecimal,
        val moreInfoLink: String?,
        val priority: Int,
        val hasDiscountPrice: Boolean,
        val discountPrice: BigDecimal?,
        val msisdn: String,
        val alias: String,
        val isOrderPending: Boolean,
        val agreement: String?
)
