package lv.tele2.app.utils

import app.language.StringResources
import java.math.BigDecimal
import lv.tele2.app.entities.bucketbalances.BucketType

/**
 * Formats the amounts of a plan or balance; a negative amount stands for an unlimited one.
 */
class LordeLioFormatter(translator: StringResources) : UnlimitedBucketFormatter(translator) {

    fun formatBalance(type: BucketType, amount: BigDecimal, withUnits: Boolean): String =
        formatBalance(type, amount, withUnits, amount.signum() < 0)
}
