/*
 * Pairs a credit limit's shown amount with its unclamped actual amount.
 */
package app.ordering

import java.math.BigDecimal

data class CreditLimitValues(
    val displayValue: BigDecimal,
    val actualValue: BigDecimal
)
