/*
 * Describes the seven weekdays, each with a number from 1 (Monday) to 7 (Sunday), a short-name
 * string resource and an English title used to match incoming strings. UNDEFINED, with index -1
 * and an empty title, is the result for any text that matches no weekday. fromString searches only
 * validValues, so UNDEFINED can never be matched by its own empty title. validValuesAsMap gives
 * the screen an observable set of day toggles, all starting as true.
 */
package lv.tele2.app.entities.torderia

import androidx.annotation.StringRes
import androidx.compose.runtime.toMutableStateMap
import com.npdconcept.android.tele2.postpaid.R

enum class AppDayOfWeek(val index: Int, @StringRes val shortNameRes: Int, val externalTitle: String) {
    MONDAY(
            index = 1,
            shortNameRes = R.string.internet_security_rules_monday,
            externalTitle = "Monday"
    ),
    TUESDAY(
            index = 2,
            shortNameRes = R.string.internet_security_rules_tuesday,
            externalTitle = "Tuesday"
    ),
    WEDNESDAY(
            index = 3,
            shortNameRes = R.string.internet_security_rules_wednesday,
            externalTitle = "Wednesday"
    ),
    THURSDAY(
            index = 4,
            shortNameRes = R.string.internet_security_rules_thursday,
            externalTitle = "Thursday"
    ),
    FRIDAY(
            index = 5,
            shortNameRes = R.string.internet_security_rules_friday,
            externalTitle = "Friday"
    ),
    SATURDAY(
            index = 6,
            shortNameRes = R.string.internet_security_rules_saturday,
            externalTitle = "Saturday"
    ),
    SUNDAY(
            index = 7,
            shortNameRes = R.string.internet_security_rules_sunday,
            externalTitle = "Sunday"
    ),
    /**
     * Fallback only, and kept out of validValues and validValuesAsMap.
     */
    UNDEFINED(
            index = -1,
            shortNameRes = R.string.empty,
            externalTitle = ""
    );

    companion object {
        val validValues = listOf(
                MONDAY,
                TUESDAY,
                WEDNESDAY,
                THURSDAY,
                FRIDAY,
                SATURDAY,
                SUNDAY
        )

        /**
         * A single map shared through the companion object, so a change made by any caller is seen
         * by every reader. Because it is snapshot state, composables that read it recompose when a
         * day is toggled.
         */
        val validValuesAsMap = listOf(
                MONDAY to true,
                TUESDAY to true,
                WEDNESDAY to true,
                THURSDAY to true,
                FRIDAY to true,
                SATURDAY to true,
                SUNDAY to true
        ).toMutableStateMap()

        /**
         * The match is exact and case-sensitive. For example, "Friday" gives FRIDAY, while
         * "friday" or "" gives UNDEFINED.
         */
        fun fromString(dayStr: String): AppDayOfWeek = validValues.firstOrNull { it.externalTitle == dayStr } ?: UNDEFINED
    }
}
