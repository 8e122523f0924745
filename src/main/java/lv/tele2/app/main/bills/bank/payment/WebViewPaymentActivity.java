/*
 * Hosts a PaymentWebView that posts payment data to a bank page and reports the outcome to the
 * caller as an activity result. After injection, onCreate gives the presenter this activity
 * through setValue and registers the presenter as both web view listeners. From then on, presenter
 * callbacks drive the progress view, the toast messages and finishWithResult. onDestroy destroys
 * the web view and detaches the activity from the presenter.
 */
package lv.tele2.app.main.bills.bank.payment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.npdconcept.android.tele2.postpaid.R;

import java.nio.charset.StandardCharsets;

import mvp.BaseActivity;

import lv.tele2.app.Tele2App;
import lv.tele2.app.entities.PaymentInfo;
import lv.tele2.app.ui.widget.ProgressLoadingView;

import views.WebViewPaymentView;

public class WebViewPaymentActivity extends BaseActivity
        implements WebViewPaymentView {

    /**
     * Callers must add a PaymentInfo extra under "bank_link_url", because onCreate reads it with
     * no null check.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, WebViewPaymentActivity.class);
    }

    /**
     * Package-private so that WebViewPaymentActivityInjector can assign it.
     */
    WebViewPaymentPresenter presenter;

    @BindView(R.id.web_view_progress) ProgressLoadingView progressBar;
    @BindView(R.id.web_view) PaymentWebView webView;


    @Override
    protected void injectDependencies() {
        WebViewPaymentComponent.WebViewPaymentModule module = new WebViewPaymentComponent.WebViewPaymentModule();
        Tele2App.getAppComponent(this)
                .plus(module)
                .inject(this);
    }

    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showPaymentFinished() {
        showMessage(R.string.payment_finished);
    }

    @Override
    public void showPaymentCanceled() {
        showMessage(R.string.payment_canceled);
    }

    @Override
    public void showPaymentError() {
        showMessage(R.string.payment_error);
    }

    private void showMessage(int messageRes) {
        // A toast, so the message stays visible after finishWithResult closes the screen.
        Toast.makeText(this, messageRes, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void finishWithResult(boolean success) {
        // Stops a second outcome callback from finishing an activity that is already finishing.
        // Success and failure both return RESULT_OK, and the outcome is carried in the boolean
        // extra "success".
        if (!isFinishing()) {
            final Intent intent = new Intent();
            intent.putExtra("success", success);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view_payment);
        ButterKnife.bind(this);

        // Attached before the listeners are set and the page is posted, so presenter callbacks
        // find a view.
        presenter.setValue(this);

        PaymentInfo paymentInfo = (PaymentInfo) getIntent().getExtras().getSerializable("bank_link_url");
        showProgress();

        webView.setListener(presenter);
        webView.setPaymentFinishedListener(presenter);
        // Drops cookies and cache from any earlier payment session before the new request.
        webView.clearSession();
        // The post data string becomes the UTF-8 body of a POST to the redirect URL.
        byte[] postData = paymentInfo.getPostData().getBytes(StandardCharsets.UTF_8);
        webView.postUrl(paymentInfo.getRedirectUrl(), postData);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is detached after the web view is destroyed, so later outcome callbacks
        // see hasValue false.
        webView.destroy();
        presenter.setValue(null);
    }
}
