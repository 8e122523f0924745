/*
 * Supplies MainActivity's dependencies by assigning its package-private fields directly through
 * static setters. Each setter takes the activity and one dependency and only stores it. The
 * dependencies must all be set before the activity's lifecycle methods run, because onCreate and
 * onStart use them without checking for null.
 */
package lv.tele2.app.main;

import deeplink.DeeplinkActionScheduler;

import appupdate.AppUpdateChecker;

import app.settings.SettingsPresenter;

import app.prefs2.AppPreferences;

import app.lock.AppLockController;

import biometrics.BiometricLoginPolicy;

public final class MainActivityInjector {

    public static void setStartupChecker(MainActivity mainActivity, AppUpdateChecker startupChecker) {
        mainActivity.startupChecker = startupChecker;
    }

    public static void setSecureScreenPolicy(MainActivity mainActivity, BiometricLoginPolicy secureScreenPolicy) {
        mainActivity.secureScreenPolicy = secureScreenPolicy;
    }

    public static void setDeepLinkFactory(MainActivity mainActivity, DeeplinkActionScheduler deepLinkFactory) {
        mainActivity.deepLinkFactory = deepLinkFactory;
    }

    public static void setPresenter(MainActivity mainActivity, SettingsPresenter presenter) {
        mainActivity.presenter = presenter;
    }

    public static void setScreenManager(MainActivity mainActivity, AppPreferences screenManager) {
        mainActivity.screenManager = screenManager;
    }

    public static void setAppLock(MainActivity mainActivity, AppLockController appLock) {
        mainActivity.appLock = appLock;
    }
}
