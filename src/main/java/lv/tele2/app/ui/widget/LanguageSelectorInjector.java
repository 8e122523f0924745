/*
 * Writes one package-visible field of a LanguageSelector per method: injectSelectorListener stores
 * the AppPreferences in languageProvider, and injectTranslator stores the LanguageManager in
 * languageStorage.
 */
package lv.tele2.app.ui.widget;

import app.language.LanguageManager;
import app.prefs2.AppPreferences;

public final class LanguageSelectorInjector {

    public static void injectSelectorListener(LanguageSelector selector, AppPreferences preferences) {
        selector.languageProvider = preferences;
    }

    public static void injectTranslator(LanguageSelector selector, LanguageManager translator) {
        selector.languageStorage = translator;
    }
}
