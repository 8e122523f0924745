/*
 * Assigns the timed finish presenter to the controller's package-visible field.
 */
package lv.tele2.app.ui.feedback.screens.finish;

import app.finishtimer.TimedFinishPresenter;

public final class FeedbackFinishInjector {
  public static void setPresenter(FeedbackFinishController target, TimedFinishPresenter presenter) {
    target.presenter = presenter;
  }
}
