/*
 * Stores the given StringResources in a BulletTextView's package-visible translator field.
 */
package lv.tele2.app.ui.widget;

import app.language.StringResources;

public final class BulletTextViewInjector {

    public static void injectTranslator(BulletTextView view, StringResources translator) {
        view.translator = translator;
    }
}
