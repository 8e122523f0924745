/*
 * Lets code outside Tele2App assign each of its nine package-visible dependency fields, one static
 * method per field. Each method writes the argument directly, with no null check and no required
 * order between them. Tele2App.onCreate reads several of these fields right after injectApp, so
 * they must be set by then.
 */
package lv.tele2.app;

import app.account.AccountStore;
import analytics.AnalyticsService;
import biometrics.BiometricLoginPolicy;
import app.language.LanguageManager;
import app.lock.AppLockController;
import app.mvp.FeatureSwitch;
import app.prefs2.AppPreferences;
import app.prefs2.PrefsMigration;
import app.rx.AppSchedulers;

/**
 * Static setters for the fields of {@link Tele2App}.
 */
public final class TeleAppSetters {
  public static void setLoginManager(final Tele2App target, final AccountStore value) {
    target.loginManager = value;
  }

  public static void setForegroundTracker(final Tele2App target,
      final AppLockController value) {
    target.foregroundTracker = value;
  }

  public static void setThemeSettings(final Tele2App target, final AppPreferences value) {
    target.themeSettings = value;
  }

  public static void setSessionManager(final Tele2App target,
      final BiometricLoginPolicy value) {
    target.sessionManager = value;
  }

  public static void setAnalytics(final Tele2App target, final AnalyticsService value) {
    target.analytics = value;
  }

  /**
   * The FeatureSwitch stored here is what Tele2App passes to its file logging tree.
   */
  public static void setErrorHandler(final Tele2App target, final FeatureSwitch value) {
    target.errorHandler = value;
  }

  public static void setStartupTasks(final Tele2App target, final PrefsMigration value) {
    target.startupTasks = value;
  }

  public static void setAppRouter(final Tele2App target, final AppSchedulers value) {
    target.appRouter = value;
  }

  public static void setStartupHelper(final Tele2App target, final LanguageManager value) {
    target.startupHelper = value;
  }
}
