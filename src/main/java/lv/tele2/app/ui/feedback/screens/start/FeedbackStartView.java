/*
 * Chat steps the presenter drives on its view, plus showAllItems to restore them.
 */
package lv.tele2.app.ui.feedback.screens.start;

import app.mvp.BaseView;

interface FeedbackStartView extends BaseView
{
  void showFirstLine();

  void showTyping();

  void showSecondLine();

  void showCtaButtons();

  void showAllItems();
}
