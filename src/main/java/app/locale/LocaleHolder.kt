package app.locale

import java.util.Locale

/**
 * The locale the app shows its texts in. It follows the system locale until the app sets one,
 * after which it counts as fixed.
 */
object LocaleHolder {

    @Volatile
    private var locale: Locale? = null

    @JvmStatic
    fun getLocale(): Locale = locale ?: Locale.getDefault()

    @JvmStatic
    fun isFixed(): Boolean = locale != null

    @JvmStatic
    fun setLocale(value: Locale) {
        locale = value
    }
}
