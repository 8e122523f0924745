/*
 * Plain field setters that the dependency graph uses to give FeedbackStartController its presenter
 * and string provider. They write the package-private fields directly, so this class must stay in
 * the same package.
 */
package lv.tele2.app.ui.feedback.screens.start;

import app.language.StringResources;

public final class FeedbackStartControllerInjector {
  public static void injectPresenter(FeedbackStartController target, FeedbackStartPresenter presenter) {
    target.presenter = presenter;
  }

  public static void injectStringProvider(FeedbackStartController target, StringResources stringProvider) {
    target.stringProvider = stringProvider;
  }
}
