package lv.tele2.app.utils

import app.language.StringResources
import com.npdconcept.android.tele2.postpaid.R
import java.math.BigDecimal
import java.math.RoundingMode
import lv.tele2.app.entities.bucketbalances.BucketType

/**
 * Formats bucket amounts for display: data (counted in KB) in the largest unit that keeps the
 * number at 1 or more, minutes and SMS as whole numbers; an unlimited bucket shows the unlimited
 * label. With units, the unit's name follows the number.
 */
open class UnlimitedBucketFormatter(private val translator: StringResources) {

    /** The units a data amount is shown in, with their size in KB. */
    enum class DataUnit(val resId: Int, val kb: Float) {
        KB(R.string.unit_type_kb, 1f),
        MB(R.string.unit_type_mb, 1024f),
        GB(R.string.unit_type_gb, 1024f * 1024f)
    }

    /** A data amount converted to unitType. */
    class DataAmount(val value: Float, val unitType: DataUnit)

    fun formatBalance(type: BucketType, amount: BigDecimal, withUnits: Boolean, isUnlimited: Boolean): String {
        if (isUnlimited) {
            return translator.getString(R.string.label_unlimited)
        }
        return convert(type, amount, withUnits)
    }

    fun convert(type: BucketType, amount: BigDecimal, withUnits: Boolean): String {
        val (number, unitRes) = when (type) {
            BucketType.DATA -> {
                val best = toBestUnit(amount.toFloat(), false)
                BigDecimal.valueOf(best.value.toDouble()).setScale(if (best.unitType == DataUnit.KB) 0 else 2, RoundingMode.HALF_UP)
                    .stripTrailingZeros().toPlainString() to best.unitType.resId
            }
            BucketType.MIN -> amount.setScale(0, RoundingMode.HALF_UP).toPlainString() to R.string.unit_type_min
            BucketType.SMS -> amount.setScale(0, RoundingMode.HALF_UP).toPlainString() to R.string.unit_type_sms
        }
        return if (withUnits) "$number ${translator.getString(unitRes)}" else number
    }

    /** The name of the unit the amount is shown in; an unlimited data bucket counts in GB. */
    fun getUnitLabel(type: BucketType, amount: BigDecimal, isUnlimited: Boolean): String = when (type) {
        BucketType.DATA -> translator.getString(toBestUnit(amount.toFloat(), isUnlimited).unitType.resId)
        BucketType.MIN -> translator.getString(R.string.unit_type_min)
        BucketType.SMS -> translator.getString(R.string.unit_type_sms)
    }

    companion object {
        /**
         * The largest unit in which kb is still 1 or more (KB for less than 1 KB). An unlimited
         * bucket counts its use in GB.
         */
        @JvmStatic
        fun toBestUnit(kb: Float, hasUnlimited: Boolean): DataAmount {
            val unit = if (hasUnlimited) DataUnit.GB
            else DataUnit.values().lastOrNull { Math.abs(kb) >= it.kb } ?: DataUnit.KB
            return DataAmount(kb / unit.kb, unit)
        }
    }
}
