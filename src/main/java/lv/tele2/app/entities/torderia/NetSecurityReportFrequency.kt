/*
 * Links each report frequency to a UI string resource and a raw text value; fromString parses that
 * text and valuesAsList gives the selectable choices.
 */
package lv.tele2.app.entities.torderia

import androidx.annotation.StringRes
import com.npdconcept.android.tele2.postpaid.R

enum class NetSecurityReportFrequency(
    @StringRes val stringRes: Int,
    val rawValue: String,
) {

    WEEKLY(R.string.internet_security_action_notifications_weekly, "Weekly"),
    MONTHLY(R.string.internet_security_action_notifications_monthly, "Monthly"),
    /**
     * Fallback for unmatched text; its resource id 0 points to no string.
     */
    UNDEFINED(0, "");

    companion object {

        /**
         * Leaves out UNDEFINED.
         */
        fun valuesAsList(): List<NetSecurityReportFrequency> {
            return listOf(WEEKLY, MONTHLY)
        }

        /**
         * Matching is exact and case-sensitive, so "weekly" gives UNDEFINED.
         */
        fun fromString(str: String): NetSecurityReportFrequency {
            return when (str) {
                "Weekly" -> WEEKLY
                "Monthly" -> MONTHLY
                else -> UNDEFINED
            }
        }
    }

}
