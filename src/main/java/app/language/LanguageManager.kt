/*
 * Keeps the app's active language and the downloaded translation tables in step. Translations come
 * from TranslationsRepository and are pushed per locale into TranslationStore. getTranslation
 * later reads them back for the locale held in currentLocale. applyLanguage is the one place that
 * changes that locale: it updates LocaleSettings, the stored preference and the Android resource
 * configuration, and can broadcast a LanguageChangedEvent.
 */
package app.language

import android.content.Context
import app.analytics.AnalyticsLogger
import app.analyticsconfig.AnalyticsConfig
import app.events.LanguageChangedEvent
import app.mvp.FeatureSwitch
import app.prefs2.AppPreferences
import app.prefs2.ObjectsRepository
import app.rx.AppSchedulers
import app.translation.TranslationStore
import io.reactivex.Completable
import java.util.Locale
import lv.tele2.app.entities.translations.Translations
import lv.tele2.app.utils.DefaultEventBus

class LanguageManager(
    private val appContext: Context,
    private val repository: TranslationsRepository,
    private val schedulers: AppSchedulers,
    private val sharedPrefs: AppPreferences,
    private val objectsCache: ObjectsRepository,
    private val featureSwitch: FeatureSwitch
) {

    companion object {
        @JvmStatic
        var currentLocale: Locale = Locale("lv")
            private set

        // English entry is only included when enabled; the null slot is dropped.
        fun buildTranslationEntries(response: Translations, includeEnglish: Boolean): List<Translation> = listOfNotNull(
            Translation(Language.LV.locale, response.lvTranslations),
            Translation(Language.RU.locale, response.ruTranslations),
            if (includeEnglish) Translation(Language.EN.locale, response.enTranslations) else null
        )
    }

    private val russianLocale = Language.RU.locale
    private val latvianLocale = Language.LV.locale
    private val englishLocale = Language.EN.locale

    data class Translation(val locale: Locale, val translationsMap: Map<String, CharSequence>)

    /**
     * Nothing is fetched until the Completable is subscribed; the store writes then run inside
     * fromAction. When the English switch is off, this call adds only the Latvian and Russian
     * tables and no English one.
     */
    fun fetchAndStoreTranslations(): Completable {
        return repository.getTranslations()
                .flatMapCompletable { response ->
                    Completable.fromAction {
                        val translationList = buildTranslationEntries(response, featureSwitch.isEnglishTranslationsEnabled)
                        for ((locale, translationsMap) in translationList) {
                            TranslationStore.addTranslations(locale, translationsMap)
                        }
                    }
                }
                .subscribeOn(schedulers.subscribeScheduler())
                .observeOn(schedulers.observeScheduler())
    }

    val language: Language
        get() = sharedPrefs.language


    /**
     * Looks the key up in the table for currentLocale. A missing table, a missing key or a locale
     * other than the three known ones all return defaultValue. For example, a key looked up under
     * English when no English table was stored returns defaultValue.
     */
    fun getTranslation(key: String, defaultValue: String = "") = when (currentLocale) {
        latvianLocale -> TranslationStore
            .get()
            .translations()[latvianLocale]
            ?.get(key)
            ?.toString() ?: defaultValue
        russianLocale -> TranslationStore
            .get()
            .translations()[russianLocale]
            ?.get(key)
            ?.toString() ?: defaultValue
        englishLocale -> TranslationStore
            .get()
            .translations()[englishLocale]
            ?.get(key)
            ?.toString() ?: defaultValue
        else -> defaultValue
    }

    fun init(context: Context) {
        TranslationStore.init(context)
        TranslationStore.setLocaleSettings(LocaleSettings)
        AnalyticsLogger.setup(AnalyticsConfig)
    }

    fun setLanguage(language: Language) {
        applyLanguage(language)
    }

    /**
     * The comparison with the stored language must run before setLanguage overwrites it, otherwise
     * a real change would never clear the objects cache. applyLocaleConfiguration reads the
     * preference, so it must follow setLanguage.
     */
    fun applyLanguage(language: Language, sendEvent: Boolean = true) {
        val locale = language.locale
        currentLocale = locale
        LocaleSettings.setLocale(locale)

        if (language != sharedPrefs.language) {
            objectsCache.clearCache(true)
        }

        sharedPrefs.setLanguage(language)
        applyLocaleConfiguration()

        if (sendEvent) {
            DefaultEventBus.getInstance().accept(LanguageChangedEvent())
        }
    }

    private fun applyLocaleConfiguration() {
        val locale = sharedPrefs.language.locale
        Locale.setDefault(locale)
        val resources = appContext.resources
        val config = resources.configuration
        config.setLocale(locale)

        resources.updateConfiguration(config, resources.displayMetrics)
    }

}
