/*
 * Static setters that assign a WebViewExternal's account store and preferences fields from outside
 * the class.
 */
package app.webview.injection;

import app.account.AccountStore;
import app.prefs2.AppPreferences;

import lv.tele2.app.main.externalweb.WebViewExternal;

public final class WebViewExternalSetters { 
public static void setAccountHelper(WebViewExternal instance, AccountStore value) {
instance.accountHelper = value;
}

public static void setAppSharedPrefs(WebViewExternal instance, AppPreferences value) {
instance.appSharedPrefs = value;
}
}
