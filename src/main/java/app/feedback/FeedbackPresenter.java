/*
 * Drives a feedback screen through FeedbackView. The first send click shows a welcome and stores
 * the view's first message. After an 800 ms main-thread timer it shows thanks and clears the
 * input, and later clicks show the collected history. addMessage appends user text. sendFeedback
 * joins the type-8 messages into one newline-separated Feedback for ApiService, shows loading
 * while the request runs and finishes the view when it ends. If setPageBounds is never called,
 * both bounds stay zero and updateScrollHint always hides the hint; onPageIdle reads the flag that
 * updateScrollHint left.
 */
package app.feedback;

import io.reactivex.Completable;

import io.reactivex.disposables.Disposable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.language.ErrorMessageMapper;
import app.mvp.ValueHolder;
import app.rx.AppSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import lv.tele2.app.entities.Feedback;

import api.ApiService;

import messages.FeedbackMessage;

public class FeedbackPresenter extends ValueHolder<FeedbackView> {
	private final ApiService feedbackApi;
	private AppSchedulers schedulers;

	/**
	 * Records whether the last updateScrollHint call showed the hint, so onPageIdle knows whether
	 * to hide progress.
	 */
	private boolean pastThreshold;
	private boolean started;
	private int pageCount;
	private int pageThreshold;

	List<FeedbackMessage> messages = new ArrayList<>();

	public FeedbackPresenter(ErrorMessageMapper errorHandler, ApiService feedbackApi, AppSchedulers schedulers) {
		super(errorHandler);
		this.feedbackApi = feedbackApi;
		this.schedulers = schedulers;
	}

	public void onSendClicked() {
		if (!started) {
			getValue().showWelcome();
			started = true;
			messages.add(getValue().createMessage());
			// show the thanks message after a short delay
			disposables.add(Completable.timer(800L, TimeUnit.MILLISECONDS)
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(this::showThanksAndClear));
		} else {
			getValue().showHistory(messages);
		}
	}

	private void showThanksAndClear() throws Exception {
		getValue().showThanks();
		getValue().clearInput();
	}

	public void updateScrollHint(int currentPage) {
		// Example: with pageCount 10 and pageThreshold 3, page 5 leaves 5 pages, which is more
		// than 3, so the hint shows; page 7 leaves exactly 3 and hides it.
		if (pageCount - currentPage > pageThreshold) {
			pastThreshold = true;
			getValue().showScrollHint();
		} else {
			pastThreshold = false;
			getValue().hideScrollHint();
		}
	}

	public void addMessage(String text) {
		if (text != null && !text.isEmpty()) {
			// Right after the first send click the list holds one entry, so the user message added
			// next is the one flagged to show a title.
			boolean showingTitle = messages.size() == 1;
			FeedbackMessage message = new FeedbackMessage(text, false, showingTitle, true);
			messages.add(message);
			getValue().showMessage(message);
		}
	}

	public void onPageIdle() {
		if (pastThreshold) {
			getValue().hideProgress();
		}
		sendFeedback();
	}

	public void sendFeedback() {
		getValue().hideProgress();

		// One entry or fewer counts as empty feedback, so a notice is shown and no request is
		// made.
		if (messages.size() <= 1) {
			getValue().showEmptyFeedback();
		} else {
			StringBuilder builder = new StringBuilder();
			// only messages of type 8 are sent, one per line
			for (FeedbackMessage message : messages) {
				if (message.getType() == 8) {
					builder.append(message.getText()).append("\n");
				}
			}
			// Drops the final newline by keeping the text before its last occurrence, e.g.
			// "a\nb\n" becomes "a\nb". doOnSubscribe shows loading before the request starts, and
			// doFinally finishes the view on success, error or disposal.
			disposables.add(feedbackApi.sendFeedback(new Feedback(builder.substring(0, builder.lastIndexOf("\n"))))
					.compose(schedulers.completableTransformer())
					.doOnSubscribe(this::onFeedbackSent)
					.doFinally(this::onFeedbackFinished)
					.subscribe(FeedbackPresenter::ignoreError, Throwable::printStackTrace));
		}
	}

	private static void ignoreError() throws Exception {
	}

	private void onFeedbackSent(Disposable disposable) throws Exception {
		getValue().showLoading();
	}

	private void onFeedbackFinished() throws Exception {
		getValue().finish();
	}

	public void setPageBounds(int pageCount, int pageThreshold) {
		this.pageCount = pageCount;
		this.pageThreshold = pageThreshold;
	}

}
