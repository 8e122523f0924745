package lv.tele2.app.entities

/**
 * Layout of the time data
 *
 * @property hours time hours which's start is 00 24h format
 * @property text ready to use text value for time
 */
data class HourPickerTime(
    val hours: Int,
    val minutes: Int = 0
) {
    /**
     * Built once from hours only, so minutes never show: hours 14 gives 14, four spaces, 00.
     */
    val text: String = buildText(hours)

    /**
     * Creates adjusted time
     */
    operator fun minus(other: HourPickerTime): HourPickerTime =
        HourPickerTime(hours = this.hours - other.hours)

    /**
     * Like minus, keeps hours only and resets minutes to 0, with no wrap: 23 plus oneHour gives
     * 24.
     */
    operator fun plus(other: HourPickerTime): HourPickerTime =
        HourPickerTime(hours = this.hours + other.hours)

    /**
     * Gives 9:00 for 9 and 14:00 for 14; hours below 10 get no leading zero.
     */
    override fun toString(): String = buildText(hours, ":")

    /**
     * Compares hours only, so 10:00 and 10:30 compare as equal.
     */
    operator fun compareTo(other: HourPickerTime): Int = when {
        this.hours > other.hours -> 1
        this.hours == other.hours -> 0
        else -> -1
    }

    companion object {
        val min = HourPickerTime(0, 0)
        val max = HourPickerTime(24, 0)
        val oneHour = HourPickerTime(1)
        const val TIME_GAP = "    "
        const val TIME_PADDING = '0'
        const val TIME_LENGTH_1 = 1
        const val TIME_LENGTH_2 = 2

        /**
         * Creates time representation
         *
         * @param hours time hours which's start is 00 24h format
         * @return ready to use string of the time
         */
        fun buildText(
            hours: Int,
            gap: String = TIME_GAP,
            padding: Char = TIME_PADDING
        ): String = "${
            hours.toString().padStart(
                if (hours < 10 && hours >= 0) {
                    TIME_LENGTH_1
                } else {
                    TIME_LENGTH_2
                },
                padding
            )
        }$gap${"00".padStart(TIME_LENGTH_2, padding)}"

        fun fromString(str: String): HourPickerTime {
            val values = str.split(':')
            // Input with no colon yields min; non-numeric parts throw NumberFormatException from
            // parseInt.
            if (values.size < 2) return min
            val hours = Integer.parseInt(values[0])
            val minutes = Integer.parseInt(values[1])
            return HourPickerTime(hours, minutes)
        }
    }
}
