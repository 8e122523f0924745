/*
 * Static setters that write the two package-private dependencies straight into a
 * ServerFailureScreen, one field per method, with no reflection.
 */
package lv.tele2.app.failure;

import app.language.ErrorMessageMapper;

import app.prefs2.AppPreferences;

public final class ServerFailureScreenInjector {
  public static void setLocaleProvider(ServerFailureScreen target, AppPreferences localeProvider) {
    target.localeProvider = localeProvider;
  }

  public static void setErrorMapper(ServerFailureScreen target, ErrorMessageMapper errorMapper) {
    target.errorMapper = errorMapper;
  }
}
