/*
 * Small extension helpers shared across screens: number and price-text parsing, EditText and
 * drawable tinting, date-picker setup, Conductor navigation, system-bar and keyboard control, and
 * location and settings checks. Most functions are independent and read or change only their
 * receiver, so they can be called in any order. Price helpers build on each other:
 * keepDigitsAndSeparators and isSeparatorChar feed formatEuroPrice, and countFractionDigits feeds
 * isValidPriceInput. The date-picker helpers turn Joda LocalDate values into the picker's
 * zero-based month fields.
 */
@file:JvmName("CommonExtensionsKt")

package app.common

import android.Manifest
import android.content.ContentResolver
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.Display
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import app.mvp.BaseView

import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.RouterTransaction
import com.google.android.material.textfield.TextInputLayout
import com.npdconcept.android.tele2.postpaid.R
import com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder

import java.math.BigDecimal
import java.util.Optional

import lv.tele2.app.utils.FormatUtils

import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormatter

/**
 * Counts the characters after the dot in the plain toString form; trailing zeros count, so 12.340
 * gives 3, while 5 gives 0.
 */
fun BigDecimal.countFractionDigits(): Int {
    val split = this.toString().split(".")
    if (split.size < 2) {
        return 0
    }

    return split.lastOrNull()?.count() ?: 0
}

/**
 * Applies [transaction] only when the top of the backstack holds an object of a different class.
 */
fun Router.applyTransactionIfTopDiffers(transaction: RouterTransaction) {
    // With an empty backstack the fallback is a KClass object, whose class never matches a
    // controller's class, so the transaction is pushed.
    val top: Any = backstack.lastOrNull()?.controller ?: Void::class
    if (top.javaClass != transaction.controller.javaClass) {
        pushController(transaction)
    }
}

/**
 * Rebuilds the query from its existing names. A key that is not already present is not added, and
 * each name keeps only its first value.
 */
fun Uri.replaceQueryParameter(key: String, newValue: String): Uri {
    val params = queryParameterNames
    val newBuilder: Uri.Builder = this.buildUpon().clearQuery()
    for (param in params) {
        newBuilder.appendQueryParameter(param, if (param == key) newValue else this.getQueryParameter(param))
    }

    return newBuilder.build()
}

fun String.replaceCommaWithDot(): String {
    return this.replace(",", ".")
}

/**
 * Keeps only digits, commas and dots, then turns commas into dots, so "1 234,50 €" becomes
 * "1234.50".
 */
fun String.keepDigitsAndSeparators(): String {
    return this.toCharArray()
        .filter { it.isDigit() || it.isSeparatorChar() }
        .joinToString("")
        .replaceCommaWithDot()
}

/**
 * Drops every non-digit and keeps at most eight digits, so "12-34 5678 9" becomes "12345678".
 */
fun String.keepFirstEightDigits(): String {
    return this.toCharArray()
        .filter { it.isDigit() }
        .take(8)
        .joinToString("")
}

/**
 * The relative drawables are ordered start, top, end, bottom. The end drawable gets an SRC_IN
 * colour filter instead of a tint.
 */
fun EditText.tintCompoundDrawables(color: Int) {
    val drawables = compoundDrawablesRelative

    drawables[0]?.let { drawable -> drawable.setTint(color) }
    drawables[1]?.let { drawable -> drawable.setTint(color) }
    drawables[2]?.let { drawable -> drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN) }
    drawables[3]?.let { drawable -> drawable.setTint(color) }
}

fun EditText.tintStartAndEndDrawables(startColor: Int, endColor: Int) {
    val drawables = compoundDrawablesRelative

    drawables[0]?.let { drawable -> drawable.setTint(startColor) }
    drawables[2]?.let { drawable -> drawable.setTint(endColor) }
}

/**
 * Input filters are removed for the duration of setText so they cannot change or reject the text,
 * then put back for later user input.
 */
fun EditText.setTextWithoutFilters(text: CharSequence?): Editable? {
    val savedFilters = filters
    filters = emptyArray()
    setText(text)
    filters = savedFilters

    return getText()
}

fun Context.openAppSettings() {
    startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
        // NEW_TASK lets this start from a non-activity context.
        flags = Intent.FLAG_ACTIVITY_NEW_TASK
        data = Uri.fromParts("package", packageName, null)
    })
}

fun TextInputLayout.updateEndIconVisibility(hasFocus: Boolean): Boolean {
    // The end icon shows only while the field has focus and its text is not empty.
    isEndIconVisible = hasFocus && (this.editText?.text?.isNotEmpty() == true)

    return this.isEndIconVisible
}

@Suppress("LongParameterList")
fun SpinnerDatePickerDialogBuilder.buildSpinnerDatePicker(
    context: Context,
    initialDate: LocalDate? = LocalDate.now(),
    minDate: LocalDate? = null,
    maxDate: LocalDate? = null,
    format: DateTimeFormatter = FormatUtils.DATE_FORMATTER_UI,
    onDateSelected: (LocalDate, formattedDate: String) -> Unit
): SpinnerDatePickerDialogBuilder {
    // The picker reports zero-based months, so 1 is added. For example, callback month 0 becomes
    // January. A null initial, minimum or maximum date leaves that picker setting untouched.
    return SpinnerDatePickerDialogBuilder()
        .context(context)
        .showTitle(true)
        .dialogTheme(R.style.Calendar_Theme)
        .spinnerTheme(R.style.AppDialog_Theme_Spinner)
        .callback { _, year, month, day -> onDateSelected(LocalDate(year, month + 1, day), LocalDate(year, month + 1, day).toString(format)) }
        .apply { initialDate?.let { setInitialDate(it) } }
        .apply { minDate?.let { setMinDate(it) } }
        .apply { maxDate?.let { setMaxDate(it) } }
}

fun Editable?.appendWithoutFilters(text: CharSequence?): Editable? {
    // A null Editable returns null with nothing appended. Otherwise filters are lifted for the
    // append, as in setTextWithoutFilters.
    val editable = this ?: return null

    val savedFilters = editable.filters
    editable.filters = emptyArray()
    editable.append(text)
    editable.filters = savedFilters

    return editable
}

private val Context.hasFineLocationPermission: Boolean
    get() = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED

fun View.hideSystemBars() {
    ViewCompat.getWindowInsetsController(this)?.hide(WindowInsetsCompat.Type.systemBars())
}

fun View.isSystemBarsVisible(): Boolean {
    // Reports false when root insets are unavailable, for example before the view is attached.
    return ViewCompat.getRootWindowInsets(this)?.isVisible(WindowInsetsCompat.Type.systemBars()) ?: false
}

fun String.containsDecimalSeparator(): Boolean = this.contains(",") || this.contains(".")

fun Char.isSeparatorChar(): Boolean = this == ',' || this == '.'

/**
 * A comma does not parse as a BigDecimal here, so "12,5" returns false. "12345.67" passes with 2
 * fraction digits and 5 whole digits, while "123456" and "1.234" fail. A minus sign counts toward
 * the whole-number length.
 */
fun String.isValidPriceInput(): Boolean {
    val amount = this.toBigDecimalOrNull() ?: return false
    val decimalLength = amount.countFractionDigits()
    val wholeNumberLength = this.split(".", ",").first().length

    return decimalLength <= 2 && wholeNumberLength <= 5
}

fun Drawable.mutableDrawableCopy(): Drawable? {
    // Returns null when the drawable has no constant state. mutate keeps tint changes on the copy
    // from reaching drawables that share that state.
    return constantState?.newDrawable()?.mutate()
}

/**
 * Joda months run 1 to 12 and the picker's run 0 to 11, so one is subtracted. The two setters
 * below do the same.
 */
fun SpinnerDatePickerDialogBuilder.setInitialDate(date: LocalDate): SpinnerDatePickerDialogBuilder {
    return defaultDate(date.year, date.monthOfYear - 1, date.dayOfMonth)
}

fun SpinnerDatePickerDialogBuilder.setMinDate(date: LocalDate): SpinnerDatePickerDialogBuilder {
    return minDate(date.year, date.monthOfYear - 1, date.dayOfMonth)
}

fun SpinnerDatePickerDialogBuilder.setMaxDate(date: LocalDate): SpinnerDatePickerDialogBuilder {
    return maxDate(date.year, date.monthOfYear - 1, date.dayOfMonth)
}

/**
 * Text that cannot be parsed after cleanup is formatted as zero, and the " €" text is removed from
 * the formatted result.
 */
fun String.formatEuroPrice(): String = FormatUtils.formatPriceComma(keepDigitsAndSeparators().toDoubleOrNull()?.toBigDecimal() ?: BigDecimal.ZERO).replace(" €", "")

/**
 * Walks the ContextWrapper chain through baseContext until an AppCompatActivity is found, and
 * returns null at a context that is neither.
 */
tailrec fun Context.findAppCompatActivity(): AppCompatActivity? {
    return when (this) {
        is AppCompatActivity -> this
        is ContextWrapper -> this.baseContext.findAppCompatActivity()
        else -> null
    }
}

/**
 * The router is read when the returned lambda runs, not when it is created.
 */
fun Controller.createPopAction(): () -> Unit = {
    this.router.popCurrentController()
}

val Context.navigationBarHeight: Int
    get() {
        val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // From API 30 the bottom navigation-bar inset of the current window metrics is used
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return wm.currentWindowMetrics.windowInsets.getInsets(WindowInsets.Type.navigationBars()).bottom
        }

        var realWidth = 0
        var realHeight = 0
        var usableWidth = 0
        var usableHeight = 0
        var shouldUseRealSize = false

        val display: Display? = try {
            // Context.display exists from API 30. On older runtimes this throws NoSuchMethodError,
            // and the deprecated defaultDisplay is used instead.
            this.display
        } catch (nsme: java.lang.NoSuchMethodError) {
            wm.defaultDisplay
        }

        val sizeUsable = Point()
        val sizeReal = Point()
        if (display != null) {
            display.getSize(sizeUsable)
            display.getRealSize(sizeReal)
        }
        usableWidth = sizeUsable.x
        realWidth = sizeReal.x
        // The width is compared first, for a bar placed at the side. For example, real 2340x1080
        // against usable 2214x1080 gives 126.
        shouldUseRealSize = usableWidth < realWidth
        if (shouldUseRealSize) {
            return realWidth - usableWidth
        }
        usableHeight = sizeUsable.y
        realHeight = sizeReal.y
        // For a bottom bar, real 1080x2340 against usable 1080x2214 gives 126. With no display
        // both points stay zero, and the result is 0.
        shouldUseRealSize = usableHeight < realHeight
        if (shouldUseRealSize) {
            return realHeight - usableHeight
        }
        return 0
    }

/**
 * An empty Optional becomes null.
 */
fun <T> Optional<T>.unwrapOptional(): T? = if (this.isPresent) this.get() else null

fun BaseView.createBooleanCallback(): (Boolean) -> Unit = { if (it) this.showLoading() else this.hideLoading() }

fun BaseView.createErrorCallback(): (Throwable, String) -> Unit = { optionalThrowable, optionalMessage -> this.showError(optionalThrowable, optionalMessage) }

/**
 * Replaces the URL spans of the text with clickable spans.
 *
 * @param onUrlClick invoked with the url of a clicked link
 */
fun TextView.linkifyUrls(onUrlClick: ((url: String) -> Unit)?) {
    // The text is copied into a builder. Each URLSpan gets a ClickableSpan over the same range,
    // and the URLSpan is removed so only the callback handles the click. A null callback makes the
    // links do nothing.
    SpannableStringBuilder.valueOf(this.text).run {
        getSpans(0, length, URLSpan::class.java).forEach { span ->
            setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    onUrlClick?.invoke(span.url)
                }
            }, getSpanStart(span), getSpanEnd(span), Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            removeSpan(span)
        }

        this@linkifyUrls.text = this
        // LinkMovementMethod is what routes taps to the clickable spans.
        this@linkifyUrls.movementMethod = LinkMovementMethod.getInstance()
    }
}

fun Context.hideSoftKeyboard() {
    this.findAppCompatActivity()?.let {
        // When nothing has focus, a new unattached View supplies the token. Nothing happens when
        // no AppCompatActivity is found.
        val currentFocusedView = it.currentFocus ?: View(it)
        val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(currentFocusedView.windowToken, 0)
    }
}

fun Context.hasFineLocationAccess(): Boolean {
    return this.hasFineLocationPermission
}

fun ContentResolver.isHapticFeedbackEnabled(): Boolean {
    // A missing setting counts as enabled, because the default is 1.
    return Settings.System.getInt(this, Settings.System.HAPTIC_FEEDBACK_ENABLED, 1) != 0
}
