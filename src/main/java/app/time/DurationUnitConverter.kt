/*
 * Converts a count between Kotlin DurationUnits through java.util.concurrent.TimeUnit, whose
 * convert truncates toward zero and saturates at Long.MIN_VALUE or Long.MAX_VALUE. Both methods
 * compute the same result.
 */
package app.time

import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit

internal object DurationUnitConverter {
    @JvmStatic
    public fun convertDuration(value: Long, sourceUnit: DurationUnit, targetUnit: DurationUnit): Long {
        return targetUnit.toTimeUnit().convert(value, sourceUnit.toTimeUnit())
    }

    @JvmStatic
    public fun convertDurationUnit(value: Long, sourceUnit: DurationUnit, targetUnit: DurationUnit): Long {
        return targetUnit.toTimeUnit().convert(value, sourceUnit.toTimeUnit())
    }
}
