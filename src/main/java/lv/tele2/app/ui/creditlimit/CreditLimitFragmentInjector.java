/*
 * Static helpers that write the fragment's package-private injected fields directly. The presenter
 * arrives as Object and is cast, so a value of any other type throws ClassCastException.
 */
package lv.tele2.app.ui.creditlimit;

import app.formfields.ActivityLifecycleDispatcher;

import app.language.StringResources;

public final class CreditLimitFragmentInjector {

    public static void injectRouter(CreditLimitFragment target, ActivityLifecycleDispatcher value) {
        target.router = value;
    }

    public static void injectPresenter(CreditLimitFragment target, Object value) {
        target.presenter = (CreditLimitPresenter) value;
    }

    public static void injectStringResolver(CreditLimitFragment target, StringResources value) {
        target.stringResolver = value;
    }
}
