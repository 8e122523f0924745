/*
 * Puts the given AppPreferences into a MonthTextView's package-visible languageProvider field.
 */
package lv.tele2.app.ui.widget;

import app.prefs2.AppPreferences;

public final class MonthTextViewInjector {

    public static void injectListener(MonthTextView view, AppPreferences preferences) {
        view.languageProvider = preferences;
    }
}
