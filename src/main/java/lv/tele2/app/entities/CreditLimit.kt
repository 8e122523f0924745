/*
 * Pairs a credit limit with the amount used, both exact BigDecimal values.
 */
package lv.tele2.app.entities

import java.io.Serializable
import java.math.BigDecimal

data class CreditLimit(
    val limit: BigDecimal,
    val used: BigDecimal
) : Serializable
