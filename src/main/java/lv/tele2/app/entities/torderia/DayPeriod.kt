/*
 * Decides whether a count of selected days is shown as a daily or a custom schedule.
 */
package lv.tele2.app.entities.torderia

import androidx.annotation.StringRes
import com.npdconcept.android.tele2.postpaid.R

enum class DayPeriod(@StringRes val titleRes: Int) {
    DAILY(R.string.internet_security_rules_daily),
    CUSTOM(R.string.internet_security_rules_custom);

    companion object {
        /**
         * A count of 0 or 7 counts as every day. For example, 3 gives CUSTOM, as do out-of-range
         * values like 8.
         */
        fun fromDayListSize(size: Int): DayPeriod = if (size == 0 || size == 7) DAILY else CUSTOM
    }
}
