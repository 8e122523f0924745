/*
 * Screen contract that FeedbackPresenter drives: it supplies the first message through
 * createMessage and shows welcome, thanks, history, single messages, scroll hints, progress and
 * the empty-feedback notice.
 */
package app.feedback;

import java.util.List;

import app.mvp.BaseView;

import messages.FeedbackMessage;

public interface FeedbackView extends BaseView {
    FeedbackMessage createMessage();
    void clearInput();
    void hideProgress();
    void showWelcome();
    void showThanks();
    void finish();
    void showEmptyFeedback();
    void showScrollHint();
    void hideScrollHint();
    void showHistory(List<FeedbackMessage> messages);
    void showMessage(FeedbackMessage message);
}
