/*
 * Static setters that assign each of the six package-private dependencies of a LauncherActivity
 * directly, one field per method. navigator, resourceProvider and presenter must be set before
 * onCreate builds the deeplink handler. sessionListener must be set before onStart attaches the
 * view and calls refresh.
 */
package lv.tele2.app.launcher;

import app.account.AccountStore;
import app.auth.request.LauncherPresenter;
import deeplink.DeeplinkActionScheduler;
import app.language.StringResources;
import app.formfields.ActivityNavigator;
import app.rx.AppSchedulers;

public final class LauncherActivityInjector {
  public static void setResourceProvider(LauncherActivity target, AccountStore resourceProvider) {
    target.resourceProvider = resourceProvider;
  }

  public static void setPresenter(LauncherActivity target, DeeplinkActionScheduler presenter) {
    target.presenter = presenter;
  }

  public static void setSessionListener(LauncherActivity target, LauncherPresenter sessionListener) {
    target.sessionListener = sessionListener;
  }

  public static void setNavigator(LauncherActivity target, ActivityNavigator navigator) {
    target.navigator = navigator;
  }

  public static void setEventTracker(LauncherActivity target, AppSchedulers eventTracker) {
    target.eventTracker = eventTracker;
  }

  public static void setSettingsStore(LauncherActivity target, StringResources settingsStore) {
    target.settingsStore = settingsStore;
  }
}
