/*
 * Packs a length of time into one Long whose lowest bit tags the unit: set for milliseconds, clear
 * for nanoseconds. The amount sits in the remaining bits. durationOf keeps nanoseconds when the
 * value fits and otherwise falls back to clamped milliseconds.
 */
package app.time

import kotlin.time.DurationUnit

public fun durationOfMillis(normalMillis: Long): Long
    = durationOfMillisRaw(normalMillis)

// A raw value with the lowest bit set holds milliseconds
private fun durationOfMillisRaw(normalMillis: Long): Long {
    val millis = (normalMillis shl 1) + 1
    return Duration.fromRawValue(millis)
}

// A raw value with the lowest bit clear holds nanoseconds
private fun durationOfNanosRaw(normalNanos: Long): Long {
    val nanos = normalNanos shl 1
    return Duration.fromRawValue(nanos)
}

public fun durationOf(normalValue: Long, unit: DurationUnit): Long {
    // This is the largest stored nanosecond count expressed in the caller's unit. In seconds it
    // truncates to 4611686018, so durationOf(5, SECONDS) stores 5000000000 ns shifted to
    // 10000000000.
    val maxNsInUnit = DurationUnitConverter.convertDurationUnit(4611686018426999999L, DurationUnit.NANOSECONDS, unit)
    return if (normalValue in -maxNsInUnit..maxNsInUnit) {
        durationOfNanosRaw(DurationUnitConverter.convertDurationUnit(normalValue, unit, DurationUnit.NANOSECONDS))
    } else {
        val valueInMs = DurationUnitConverter.convertDuration(normalValue, unit, DurationUnit.MILLISECONDS)
        // The clamp bound is 2^62-1, so the shift and the added tag bit reach at most
        // Long.MAX_VALUE and never overflow.
        durationOfMillisRaw(valueInMs.coerceIn(-4611686018427387903L, 4611686018427387903L))
    }
}
