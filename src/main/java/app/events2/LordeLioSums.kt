/*
 * Totals the amounts of bucket balances of one BucketType with BigDecimal folds that start at
 * zero, so an empty list or a type with no buckets gives zero.
 */
package app.events2

import java.math.BigDecimal
import lv.tele2.app.entities.bucketbalances.LordeLio
import lv.tele2.app.entities.bucketbalances.BucketType

object LordeLioSums {

    /**
     * Unlimited buckets add nothing to the allocated sum; hasUnlimited reports whether any bucket
     * of the type is unlimited.
     */
    fun sumAllocated(bucketBalances: List<LordeLio>, bucketType: BucketType): BigDecimal =
        bucketBalances.fold(BigDecimal.ZERO) { acc, next ->
            val value = if (!next.isUnlimited && next.unitType == bucketType) {
                next.allocated
            } else {
                BigDecimal.ZERO
            }

            acc + value
        }

    /**
     * Used amounts are summed for every bucket of the type, unlimited ones included.
     */
    fun sumUsed(bucketBalances: List<LordeLio>, bucketType: BucketType): BigDecimal =
        bucketBalances.fold(BigDecimal.ZERO) { acc, next ->
            val value = if (next.unitType == bucketType) {
                next.usedAmount
            } else {
                BigDecimal.ZERO
            }

            acc + value
        }

    fun hasUnlimited(bucketBalances: List<LordeLio>, bucketType: BucketType): Boolean =
        bucketBalances.any { it.unitType == bucketType && it.isUnlimited }
}
