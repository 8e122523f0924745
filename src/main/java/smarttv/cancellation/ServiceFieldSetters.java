package smarttv.cancellation;

import lv.tele2.app.utils.EventBus;

/**
 * Static setters for the fields of {@link SmartTvCancelledController}.
 */
public final class ServiceFieldSetters {
  /**
   * Stores the EventBus in the field named rxRelay, with no null check.
   */
  public static void setPreferences(final SmartTvCancelledController target,
      final EventBus value) {
    target.rxRelay = value;
  }
}
