/*
 * One rule interval: chosen weekdays plus start and end times. fromResponse parses a DTO into it,
 * toRuleIntervalRequest turns it back into a DTO, and display text, day period and id are derived
 * from the fields.
 */
package lv.tele2.app.entities.torderia

import lv.tele2.app.entities.HourPickerTime

data class NetSecurityRuleInterval(
    val days: List<AppDayOfWeek>,
    val startTime: HourPickerTime,
    val endTime: HourPickerTime

) {
    /**
     * Computed once at construction; the class is immutable, so they stay in step with the times.
     */
    val startTimeText = startTime.toString()
    val endTimeText = endTime.toString()
    val timePeriodText = "$startTimeText - $endTimeText"

    /**
     * Depends only on how many days are selected, not which ones.
     */
    val dayPeriod = DayPeriod.fromDayListSize(days.size)

    val daysAsMap: Map<AppDayOfWeek, Boolean>
        get() {
            return days.associateWith { true }
        }

    /**
     * Recomputed on every access.
     */
    val id: String
        get() = generateId(this)

    fun toRuleIntervalRequest(): NetSecurityRuleIntervalDto {
        return NetSecurityRuleIntervalDto(
            days = if (dayPeriod == DayPeriod.DAILY) {
                AppDayOfWeek.validValues.map { it.externalTitle }
            } else {
                days.map { it.externalTitle }
            },
            startTime = startTime.toString(),
            endTime = endTime.toString()
        )
    }

    companion object {

        /**
         * Joins day indexes, then the start and end times' text; days with indexes 1 and 3 give
         * "13" plus both times. The same days in another order give a different id.
         */
        fun generateId(rule: NetSecurityRuleInterval): String {
            return rule.days.map { it.index }.joinToString("") { "$it" } +
                    rule.startTime +
                    rule.endTime
        }

        fun fromResponse(response: NetSecurityRuleIntervalDto): NetSecurityRuleInterval {
            return NetSecurityRuleInterval(
                days = response.days.map { AppDayOfWeek.fromString(it) },
                startTime = HourPickerTime.fromString(response.startTime),
                endTime = HourPickerTime.fromString(response.endTime)
            )
        }


    }
}
