package locale

import java.util.Locale

/**
 * Language tag is a BCP-47 specification locale representation that supports a more versatile set of locales.
 */
object LanguageTags {

    /**
     * Ill-formed subtags are dropped rather than raising an exception.
     */
    fun parseLocale(locale: String): Locale {
        return Locale.forLanguageTag(locale)
    }

    fun formatLocale(locale: Locale): String {
        return locale.toLanguageTag()
    }
}
