/*
 * Groups a billing amount, its billing type and the summary rows listed under it.
 */
package lv.tele2.app.entities

import java.math.BigDecimal

class SummaryInfo(
        val warmBillingAmount: BigDecimal,
        val billingType: BillingType,
        val summaryList: List<SummaryItem>
)
