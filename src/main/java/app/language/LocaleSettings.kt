/*
 * Exposes LocaleHolder through the LocaleProvider interface and lets LanguageManager write the
 * chosen locale back into it.
 */
package app.language

import app.locale.LocaleHolder
import app.translation.LocaleProvider
import java.util.Locale

// Locale source handed to TranslationStore in LanguageManager.init.
object LocaleSettings : LocaleProvider {

    override fun currentLocale(): Locale = LocaleHolder.getLocale()

    override fun isLocaleFixed(): Boolean = LocaleHolder.isFixed()

    fun setLocale(value: Locale) {
        LocaleHolder.setLocale(value)
    }
}
