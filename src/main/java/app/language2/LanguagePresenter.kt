/*
 * On attach, reads the stored language and the English feature switch and pushes both to the view.
 * It hands user choices to LanguageManager.
 */
package app.language2

import app.language.Language
import app.language.LanguageManager
import app.mvp.FeatureSwitch
import app.prefs2.AppPreferences

class LanguagePresenter(
    private val sharedPrefs: AppPreferences,
    private val translationsUseCase: LanguageManager,
    private val featureSwitch: FeatureSwitch
) {

    companion object {
        /**
         * Latvian and Russian are always offered; for example, false gives [LV, RU] and true gives
         * [LV, RU, EN].
         */
        fun getAvailableLanguages(isEnglishAvailable: Boolean): List<Language> {
            return listOfNotNull(
                Language.LV,
                Language.RU,
                if (isEnglishAvailable) Language.EN else null
            )
        }
    }

    fun setLanguage(language: Language) {
        translationsUseCase.setLanguage(language)
    }

    fun attach(view: LanguageView) {
        val selectedLanguage = sharedPrefs.getLanguage()
        view.selectLanguage(selectedLanguage)
        view.showAvailableLanguages(getAvailableLanguages(featureSwitch.isEnglishEnabled()))
    }

    fun detach() = Unit
}
