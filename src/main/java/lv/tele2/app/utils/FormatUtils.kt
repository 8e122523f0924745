/*
 * FormatUtils groups stateless helpers under one object. It shares Joda and java.text date formats
 * as fields, has euro and decimal formatting, converts dates between formats, writes durations as
 * text, and wraps small Android calls for URLs, permissions, the keyboard and text shading. Most
 * euro methods end in EuroAmountFormatter.formatEuro, and they differ only in how they treat a
 * null amount. Several fields are other names for the same formatter instance.
 */
package lv.tele2.app.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.LinearGradient
import android.graphics.Shader
import android.net.Uri
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.core.app.ActivityCompat
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter
import java.io.Closeable
import java.io.IOException
import java.math.BigDecimal
import java.text.DateFormat
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Shared formats of the app: euro amounts as EuroAmountFormatter writes them ("1234,50 €"),
 * dates in the API forms ("yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ss") and
 * the UI form "dd.MM.yyyy", plus small view and text helpers.
 */
object FormatUtils {

    // Joda formatters (immutable, shared)
    @JvmField val DATE_FORMATTER_API: DateTimeFormatter = DateUtils.dateTimeFormatter
    /**
     * Date and time to the minute; dateTimeJodaFormat below is this same instance.
     */
    @JvmField val DATE_FORMATTER_DEFAULT: DateTimeFormatter = DateTimeFormat.forPattern("dd.MM.yyyy HH:mm")
    @JvmField val DATE_FORMATTER_UI: DateTimeFormatter = DateUtils.dotDateFormatter
    @JvmField val DATE_TIME_FORMATTER_API_T: DateTimeFormatter = DateUtils.isoLocalFormatter
    /**
     * The lower-case fields from here on are other names for formatters above, not new instances.
     */
    @JvmField val isoDateTimeTFormat: DateTimeFormatter = DateUtils.isoLocalFormatter
    @JvmField val dateOnlyJodaFormat: DateTimeFormatter = DateUtils.dotDateFormatter
    @JvmField val dateTimeJodaFormat: DateTimeFormatter = DATE_FORMATTER_DEFAULT
    @JvmField val dateTimeSecondsJodaFormat: DateTimeFormatter = DateUtils.dateTimeFormatter

    // java.text formats (not thread-safe: for the main thread)
    @JvmField val DEFAULT_FORMAT: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
    /**
     * A separate instance from DEFAULT_FORMAT with the same pattern, so the two keep separate
     * internal state.
     */
    @JvmField val isoDateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
    @JvmField val isoLocalDateTimeFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
    @JvmField val dateFormat: DateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.US)
    @JvmField val dateOnlyFormat: DateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.US)
    /**
     * Month names follow the default locale at the time FormatUtils is first loaded, unlike the
     * fixed US patterns.
     */
    @JvmField val monthYearFormat: DateFormat = SimpleDateFormat("MMMM yyyy", Locale.getDefault())
    private val barChartFormat: DateFormat = SimpleDateFormat("MM.yy", Locale.US)

    /**
     * Request code that the activity's onRequestPermissionsResult receives for requests made
     * through requestPermissions.
     */
    private const val PERMISSIONS_REQUEST_CODE = 1001

    /**
     * isEmpty and isNullOrEmpty give the same result: null counts as empty.
     */
    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean = text == null || text.isEmpty()

    @JvmStatic
    fun isNullOrEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()

    /** Two decimals with a decimal comma and no grouping: 1234.5 gives "1234,50". */
    @JvmStatic
    fun formatDecimal(amount: BigDecimal): String {
        // The separators are fixed, so the output is the same in every locale; the pattern has no
        // grouping, so groupingSeparator never shows.
        val symbols = DecimalFormatSymbols(Locale.getDefault()).apply {
            decimalSeparator = ','
            groupingSeparator = ' '
        }
        // DecimalFormat rounds half-even by default, so 2.345 gives "2,34" and 2.355 gives "2,36".
        return DecimalFormat("###0.00", symbols).format(amount)
    }

    /** Two decimals in the separators of the default locale. */
    @JvmStatic
    fun formatDecimalLocalized(amount: BigDecimal): String = DecimalFormat("###0.00").format(amount)

    /** "1234,50 €" */
    @JvmStatic
    fun formatEuro(amount: BigDecimal): String = EuroAmountFormatter.formatEuro(amount)

    /**
     * formatEuroComma and formatPriceComma pass the amount to formatEuro unchanged.
     */
    @JvmStatic
    fun formatEuroComma(amount: BigDecimal): String = formatEuro(amount)

    @JvmStatic
    fun formatPriceComma(amount: BigDecimal): String = formatEuro(amount)

    /**
     * A null amount gives the empty string, through formatEurPrice's default.
     */
    @JvmStatic
    fun formatEurPriceComma(amount: BigDecimal?): String = formatEurPrice(amount)

    /** A missing amount gives defaultValue. */
    @JvmStatic
    @JvmOverloads
    fun formatEurPrice(amount: BigDecimal?, defaultValue: String = ""): String =
        amount?.let { formatEuro(it) } ?: defaultValue

    @JvmStatic
    fun formatEuroOrDefault(amount: BigDecimal?, defaultValue: String): String = formatEurPrice(amount, defaultValue)

    @JvmStatic
    fun formatPrice(amount: BigDecimal?): String = formatEurPrice(amount)

    /** Whole amounts without decimals ("10 €"), others with two ("10,50 €"). */
    @JvmStatic
    fun formatEuroSmart(amount: BigDecimal): String {
        // Zero is whole without further checks; otherwise only integers keep a scale of 0 or less
        // after stripping, e.g. 10.00 strips to 1E+1 (scale -1) but 10.50 to 10.5 (scale 1).
        val whole = amount.signum() == 0 || amount.stripTrailingZeros().scale() <= 0
        // A whole amount has no nonzero fractional digits, so UNNECESSARY does not throw, and
        // toPlainString writes 1E+1 as "10", giving "10 €".
        return if (whole) amount.setScale(0, java.math.RoundingMode.UNNECESSARY).toPlainString() + " €" else formatEuro(amount)
    }

    @JvmStatic
    fun formatDate(date: Date, format: DateFormat): String = format.format(date)

    /**
     * Every call shares one SimpleDateFormat instance.
     */
    @JvmStatic
    fun formatDateBarChart(date: Date): String = barChartFormat.format(date)

    /** Reads value in the from format and writes it in the to format; unparseable text comes back as it is. */
    @JvmStatic
    fun convertDateFormat(value: String, from: DateFormat, to: DateFormat): String {
        return try {
            // Both a ParseException and a null parse return the input unchanged. parse reads from
            // the start and may stop before the end, so trailing text is dropped, and a lenient
            // SimpleDateFormat rolls out-of-range fields over instead of failing.
            from.parse(value)?.let { to.format(it) } ?: value
        } catch (e: ParseException) {
            value
        }
    }

    /** A duration in milliseconds as "1h 2m 3s". */
    @JvmStatic
    fun formatDuration(millis: Long): String {
        // Hours do not wrap: 90,061,000 ms gives "25h 1m 1s". A negative input makes each part
        // zero or negative.
        val hours = TimeUnit.MILLISECONDS.toHours(millis)
        val minutes = TimeUnit.MILLISECONDS.toMinutes(millis) % 60
        val seconds = TimeUnit.MILLISECONDS.toSeconds(millis) % 60
        return "${hours}h ${minutes}m ${seconds}s"
    }

    @JvmStatic
    fun closeQuietly(closeable: Closeable?) {
        // Only IOException is swallowed; a null closeable does nothing.
        try {
            closeable?.close()
        } catch (ignored: IOException) {
        }
    }

    @JvmStatic
    fun openUrl(url: String, activity: Activity?) {
        // With a null activity nothing happens; otherwise the URL goes to whichever app handles
        // ACTION_VIEW for it.
        activity?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    @JvmStatic
    fun requestPermissions(activity: Activity, permissions: Array<String>) {
        ActivityCompat.requestPermissions(activity, permissions, PERMISSIONS_REQUEST_CODE)
    }

    @JvmStatic
    fun hideKeyboard(window: Window) {
        // Falls back to the decor view when nothing has focus, so there is always a view whose
        // window token can be used.
        val view = window.currentFocus ?: window.decorView
        val imm = window.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** Fades the text of a view into color towards its bottom edge. */
    @JvmStatic
    fun applyGradient(textView: TextView, color: Int) {
        // The gradient is fixed to the view's height at the time of the call; past the bottom edge
        // CLAMP keeps the end colour.
        textView.paint.shader = LinearGradient(
            0f, 0f, 0f, textView.height.toFloat(),
            textView.currentTextColor, color, Shader.TileMode.CLAMP
        )
        // Redraws the text with the new shader.
        textView.invalidate()
    }
}
