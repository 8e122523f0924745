/*
 * Static helpers that set the presenter and string-resource fields of a LordeLioView directly, one
 * field per method.
 */
package app.lordelio;

import app.language.StringResources;

public final class LordeLioPresenterInjector {
    public static void injectPresenter(LordeLioView view, LordeLioPresenter presenter) {
        view.presenter = presenter;
    }

    public static void injectConfig(LordeLioView view, StringResources translator) {
        view.translator = translator;
    }
}
