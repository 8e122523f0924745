/*
 * Assigns a notifications controller's email validator and view-model factory from outside that
 * class. Each method writes its argument straight into the controller's package-visible field,
 * with no checks.
 */
package app.torderia.notifications;

import app.validation.EmailValidator;

/**
 * Static setters for the fields of {@link NetSecurityNotificationsController}.
 */
public final class DataFieldSetters {
  public static void setPrimaryConfig(final NetSecurityNotificationsController target,
      final EmailValidator value) {
    target.emailValidator = value;
  }

  public static void setSecondaryConfig(final NetSecurityNotificationsController target,
      final NetSecuritySettingsViewModelFactory value) {
    target.viewModelFactory = value;
  }
}
