/*
 * Holds the new limit as BigDecimal, which keeps exact decimal values, plus a warning type string.
 */
package lv.tele2.app.entities

import java.math.BigDecimal

data class ChangePremiumLimitRequest(
    val newLimit: BigDecimal,
    val newWarningType: String
)
