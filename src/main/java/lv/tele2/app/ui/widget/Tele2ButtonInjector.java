/*
 * Assigns the given StringResources to a Tele2Button's package-visible translationProvider field.
 */
package lv.tele2.app.ui.widget;

import app.language.StringResources;

public final class Tele2ButtonInjector {

    public static void injectTranslator(Tele2Button button, StringResources translator) {
        button.translationProvider = translator;
    }
}
