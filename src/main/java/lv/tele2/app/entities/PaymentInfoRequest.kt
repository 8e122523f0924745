/*
 * Payment start request; amount is a BigDecimal to keep money values exact.
 */
package lv.tele2.app.entities

import java.math.BigDecimal

data class PaymentInfoRequest(
    val providerId: String,
    val amount: BigDecimal,
    val currency: String,
    val accountHash: String,
    val clientName: String
)
