/*
 * Turns web view page and payment events into calls on the attached WebViewPaymentView. Page start
 * and page finish show and hide progress. Success records the time in preferences, shows a
 * message, finishes with true and posts a PaymentSuccessEvent on RxBus. Cancel and error finish
 * with false.
 */
package lv.tele2.app.main.bills.bank.payment;

import events.PaymentSuccessEvent;
import app.formfields.PaymentWebViewClient;
import app.language.ErrorMessageMapper;
import app.mvp.ValueHolder;
import app.prefs2.AppPreferences;

import lv.tele2.app.utils.RxBus;

import views.WebViewPaymentView;

import timber.log.Timber;

public class WebViewPaymentPresenter extends ValueHolder<WebViewPaymentView>
        implements PaymentWebView.PaymentFinishedListener, PaymentWebViewClient.PageListener {

    private final AppPreferences preferences;

    public WebViewPaymentPresenter(ErrorMessageMapper errorMessageMapper, AppPreferences preferences) {
        super(errorMessageMapper);
        this.preferences = preferences;
    }

    @Override
    public void onPageStarted2(String url) {
        Timber.d("onPageStarted %s", url);
        getValue().showProgress();
    }

    @Override
    public void onPageFinished2(String url) {
        Timber.d("onPageFinished %s", url);
        getValue().hideProgress();
    }

    @Override
    public void onPaymentSucceeded() {
        // Stored as the epoch-millisecond count in text. It is written even when no view is
        // attached, and the event below is posted in that case too.
        preferences.addPaidDate(String.valueOf(System.currentTimeMillis()));
        if (hasValue()) {
            getValue().showPaymentFinished();
            getValue().finishWithResult(true);
        }
        RxBus.getInstance().post(new PaymentSuccessEvent());
    }

    @Override
    public void onPaymentCanceled() {
        if (hasValue()) {
            getValue().showPaymentCanceled();
            getValue().finishWithResult(false);
        }
    }

    @Override
    public void onError() {
        if (hasValue()) {
            getValue().hideProgress();
            getValue().showPaymentError();
            getValue().finishWithResult(false);
        }
    }

    @Override
    public boolean shouldOverrideUrl(String url) {
        Timber.d("shouldOverrideUrlLoading %s", url);
        // Returning false lets the web view load every URL itself.
        return false;
    }
}
