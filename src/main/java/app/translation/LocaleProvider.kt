package app.translation

import java.util.Locale

/**
 * Tells TranslationStore which locale's texts to use, and whether the app fixed that locale
 * itself (a language chosen in the app) rather than following the system.
 */
interface LocaleProvider {
    fun currentLocale(): Locale

    fun isLocaleFixed(): Boolean
}
