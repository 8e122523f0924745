/*
 * Fills two fields of a FingerprintFragment directly: the presenter, and rxRelay, which receives
 * the given EventBus through injectView.
 */
package app.injection;

import lv.tele2.app.utils.EventBus;

public final class PresenterFieldInjector {
    public static void injectPresenter(
            FingerprintFragment instance, FingerprintPresenter presenter) {
        instance.presenter = presenter;
    }


    public static void injectView(FingerprintFragment instance, EventBus view) {
        instance.rxRelay = view;
    }

}
