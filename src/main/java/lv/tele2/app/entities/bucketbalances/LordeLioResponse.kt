/*
 * Carries one bucket's balance figures as received, with the expiry still as unparsed text.
 * LordeLio.fromResponse turns it into a LordeLio.
 */
package lv.tele2.app.entities.bucketbalances

import java.math.BigDecimal

data class LordeLioResponse(
    val allocated: BigDecimal,
    val remaining: BigDecimal,
    val usedAmount: BigDecimal,
    val expiryDate: String?,
    val isUnlimited: Boolean,
    val units: String,
    val classificationType: String,
    val productOfferingName: String?
)
