/*
 * Holds one process-wide set of server texts, keyed by locale and then by text key.
 * addTranslations writes into it and translations() reads it.
 */
package app.translation

import android.content.Context
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

/**
 * Texts fetched from the server, per locale and key. Adding a locale's texts again merges them
 * over the ones already held.
 */
class TranslationStore private constructor() {

    private val texts = ConcurrentHashMap<Locale, MutableMap<String, CharSequence>>()

    /**
     * Returns the held map itself as a read-only view, so a caller sees texts that are added
     * later.
     */
    fun translations(): Map<Locale, Map<String, CharSequence>> = texts

    companion object {
        private val instance = TranslationStore()

        @Volatile
        private var localeProvider: LocaleProvider? = null

        @Volatile
        private var appContext: Context? = null

        @JvmStatic
        fun init(context: Context) {
            appContext = context.applicationContext
        }

        @JvmStatic
        fun get(): TranslationStore = instance

        @JvmStatic
        fun setLocaleSettings(provider: LocaleProvider) {
            localeProvider = provider
        }

        @JvmStatic
        fun addTranslations(locale: Locale, translations: Map<String, CharSequence>) {
            // A key the locale already holds is replaced: holding {a=1} and then adding {a=2, b=3}
            // leaves {a=2, b=3}.
            instance.texts.getOrPut(locale) { ConcurrentHashMap() }.putAll(translations)
        }
    }
}
