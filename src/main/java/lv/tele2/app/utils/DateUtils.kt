/*
 * Keeps shared Joda-Time formatters and one SimpleDateFormat for the app's date patterns, handed
 * out through getters, plus helpers that map month numbers to string resources, compare dates by
 * calendar day or month, and parse text leniently. The parsers turn bad input into null or the
 * epoch instead of throwing, so callers must check for those fallbacks.
 */
package lv.tele2.app.utils

import com.npdconcept.android.tele2.postpaid.R
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateUtils {

    private val DATE_TIME_FORMATTER = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss")
    private val ISO_LOCAL_FORMATTER = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss")
    private val DATE_ONLY_FORMATTER = DateTimeFormat.forPattern("yyyy-MM-dd")
    private val DOT_DATE_FORMATTER = DateTimeFormat.forPattern("dd.MM.yyyy")
    private val UTC_OFFSET_FORMATTER = DateTimeFormat.forPattern("dd.MM.yyyy HH:mm:ss 'UTC'ZZ")
    /**
     * MMMM prints the full month name in the formatter's locale, which is the default locale
     * unless a caller applies withLocale.
     */
    private val MONTH_YEAR_FORMATTER = DateTimeFormat.forPattern("MMMM yyyy")
    private val ISO_UTC_FORMATTER = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss'Z'")

    /**
     * Locale.US keeps the digits and separators fixed whatever the device locale is.
     */
    private val LEGACY_TIMESTAMP_FORMAT = SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS", Locale.US)

    @JvmStatic
    val dateTimeFormatter get() = DATE_TIME_FORMATTER

    val dateOnlyFormatter get() = DATE_ONLY_FORMATTER

    val isoLocalFormatter get() = ISO_LOCAL_FORMATTER

    val isoUtcFormatter get() = ISO_UTC_FORMATTER

    val monthYearFormatter get() = MONTH_YEAR_FORMATTER

    val dotDateFormatter get() = DOT_DATE_FORMATTER

    val utcOffsetFormatter get() = UTC_OFFSET_FORMATTER

    val legacyTimestampFormat get() = LEGACY_TIMESTAMP_FORMAT

    private val MONTH_NAME_RES_IDS = arrayOf(
        R.string.january,
        R.string.february,
        R.string.march,
        R.string.april,
        R.string.may,
        R.string.june,
        R.string.july,
        R.string.august,
        R.string.september,
        R.string.october,
        R.string.november,
        R.string.december
    )

    @JvmStatic
    fun getMonthNameRes(month: Int): Int {
        // Month is 1-based, so 1 gives january; 0, negatives and values above 12 return -1 instead
        // of throwing.
        return if (month <= MONTH_NAME_RES_IDS.size && month >= 1) {
            MONTH_NAME_RES_IDS[month - 1]
        } else {
            -1
        }
    }

    @JvmStatic
    fun isSameMonth(date1: DateTime, date2: DateTime): Boolean {
        // Both year and month must match, so March of two different years returns false.
        return date1.year() == date2.year() && date1.monthOfYear() == date2.monthOfYear()
    }

    @JvmStatic
    fun isToday(date: Date): Boolean {
        // Fields are compared in the default time zone, so a date counts as today by local
        // calendar day, not by lying within 24 hours.
        val today = Calendar.getInstance()
        val c2 = Calendar.getInstance().apply {
            timeInMillis = date.time
        }

        return today[Calendar.YEAR] == c2[Calendar.YEAR] &&
                today[Calendar.MONTH] == c2[Calendar.MONTH] &&
                today[Calendar.DAY_OF_MONTH] == c2[Calendar.DAY_OF_MONTH]
    }

    fun parseDateTimeOrNull(formatter: DateTimeFormatter, value: String?): DateTime? {
        return try {
            // Null returns at once; text that does not fit the pattern makes Joda throw
            // IllegalArgumentException, which is caught below.
            if (value == null) {
                return null
            }
            DateTime.parse(value, formatter)
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    fun parseDateTimeOrEpoch(formatter: DateTimeFormatter, text: String?): DateTime {
        return try {
            // Null is replaced with empty text before parsing, and any IllegalArgumentException
            // gives DateTime(0L), the Unix epoch.
            DateTime.parse(text ?: "", formatter)
        } catch (e: IllegalArgumentException) {
            DateTime(0L)
        }
    }

    fun parseDateOrNull(dateFormat: DateFormat, value: String?): Date? {
        return try {
            // DateFormat.parse throws ParseException when no date can be read from the start of
            // the text, and that case gives null.
            dateFormat.parse(value ?: "")
        } catch (e: ParseException) {
            null
        }
    }

}
