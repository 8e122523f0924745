/*
 * Writes the presenter and string resources into the controller's package-visible fields from
 * outside the class; createView depends on both being set before onViewBound and onAttach.
 */
package lv.tele2.app.ui.feedback.screens.dislike;

import app.language.StringResources;

import app.feedback.FeedbackPresenter;

public final class FeedbackDislikeInjector {
  public static void setPresenter(FeedbackDislikeController target, FeedbackPresenter presenter) {
    target.presenter = presenter;
  }

  public static void setResourceProvider(FeedbackDislikeController target,
      StringResources resourceProvider) {
    target.resourceProvider = resourceProvider;
  }
}
