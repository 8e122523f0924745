/*
 * Holds display data for one invoice insurance offer: header resource ids, prices, contact email,
 * pending flag and bullet lines.
 */
package app.invoice2

import java.math.BigDecimal

data class InvoiceOfferDomain(
    val headerImage: Int,
    val headerTitle: Int,
    val description: String?,
    val price: BigDecimal,
    val oldPrice: BigDecimal?,
    val priceId: String,
    val email: String,
    val isOfferPending: Boolean,
    val bulletsInfo: List<String>
)
