/*
 * Stores the LanguageManager that Tele2EditText uses to translate String hints in its
 * package-visible translator field.
 */
package lv.tele2.app.ui.widget;

import app.language.LanguageManager;

public final class Tele2EditTextInjector {

    public static void injectTranslator(Tele2EditText editText, LanguageManager translator) {
        editText.translator = translator;
    }
}
