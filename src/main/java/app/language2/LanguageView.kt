/*
 * Contract the presenter uses to show which languages are offered and which one is selected.
 */
package app.language2

import app.language.Language
import app.mvp.BaseView

interface LanguageView : BaseView {
  fun showAvailableLanguages(languages: List<Language>)
  fun selectLanguage(language: Language)
}
