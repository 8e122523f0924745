/*
 * Stores the LanguageManager that Tele2TextView uses to translate String keys in its translator
 * field.
 */
package lv.tele2.app.ui.widget;

import app.language.LanguageManager;

public final class Tele2TextViewInjector {

    public static void injectTranslator(Tele2TextView view, LanguageManager translator) {
        view.translator = translator;
    }
}
