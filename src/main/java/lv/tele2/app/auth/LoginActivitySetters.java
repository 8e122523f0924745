/*
 * Assigns LoginActivity's update checker and preferences fields from outside that class, writing
 * each argument directly with no checks. Both must be set before the activity's lifecycle methods
 * read them.
 */
package lv.tele2.app.auth;

import app.prefs2.AppPreferences;
import appupdate.AppUpdateChecker;

/**
 * Static setters for the fields of {@link LoginActivity}.
 */
public final class LoginActivitySetters {
  public static void setAuthRepository(final LoginActivity target,
      final AppUpdateChecker value) {
    target.authRepository = value;
  }

  public static void setSettings(final LoginActivity target, final AppPreferences value) {
    target.settings = value;
  }
}
