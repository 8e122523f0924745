package app.time

/**
 * The raw form of a duration, as kotlin.time keeps it inside its Duration value class: the value
 * shifted left by one, with the lowest bit telling the unit (set: milliseconds, clear:
 * nanoseconds). The helpers of DurationKt hand the raw value on as a Long.
 */
internal object Duration {
    fun fromRawValue(rawValue: Long): Long = rawValue
}
