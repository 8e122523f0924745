/*
 * One summary row: its usage type, usage and count as text, and its amount.
 */
package lv.tele2.app.entities

import java.io.Serializable
import java.math.BigDecimal

data class SummaryItem(
        val usageType: WarmbillingType,
        val usage: String,
        val count: String,
        val amount: BigDecimal
): Serializable
