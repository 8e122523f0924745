/*
 * A WebView for a bank payment page that reports the outcome to one PaymentFinishedListener. The
 * constructor configures the settings, installs a PaymentWebViewClient and registers a JsBridge
 * under the name "Android", so page script can call onFinishedPayment. Page events go through the
 * client to the PageListener passed to setListener. The finish listener is held both here, for the
 * bridge, and by the client. clearSession wipes cache, history and cookies before a new payment
 * page is loaded.
 */
package lv.tele2.app.main.bills.bank.payment;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.formfields.PaymentWebViewClient;

import timber.log.Timber;

public class PaymentWebView extends WebView {

    /**
     * Created in setupWebView during construction, so setListener and setPaymentFinishedListener
     * can be called at any time after the view exists.
     */
    private PaymentWebViewClient webClient;
    /**
     * Read by JsBridge; while it is null, bridge calls from the page are ignored.
     */
    private PaymentFinishedListener paymentFinishedListener;

    public PaymentWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PaymentWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setupWebView();
    }

    private void setupWebView() {
        // Exposes the JsBridge methods to page script as the global object Android.
        addJavascriptInterface(new JsBridge(), "Android");
        WebSettings settings = getSettings();
        settings.setSaveFormData(false);
        settings.setJavaScriptEnabled(true);
        // Together with clearCache(true) below, this makes each page load come from the network
        // rather than from a stored copy.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setUseWideViewPort(true);
        settings.setDomStorageEnabled(true);
        webClient = new PaymentWebViewClient();
        setWebViewClient(webClient);
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus(View.FOCUS_DOWN);
        clearCache(true);
        setOnTouchListener(this::handleTouch);
        setWebChromeClient(new WebChromeClient());
    }

    /**
     * Returns false so the WebView still handles the touch itself. On a down or up event while
     * unfocused, the view takes focus and toggles the soft keyboard, so form fields on the page
     * can be typed into.
     */
    private boolean handleTouch(View v, MotionEvent event) {
        final int action = event.getAction();
        if ((action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP)) {
            if (!v.hasFocus()) {
                v.requestFocus();
                final InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
            }
        }
        return false;
    }

    public void clearSession() {
        clearCache(true);
        clearHistory();

        Timber.d("AuthScreen: Using ClearCookies code for API >=" + Build.VERSION_CODES.LOLLIPOP_MR1);
        // With a null callback the removal result is not reported; flush then writes the emptied
        // cookie store out.
        CookieManager.getInstance().removeAllCookies(null);
        CookieManager.getInstance().flush();
    }

    public void setListener(PaymentWebViewClient.PageListener listener) {
        webClient.setListener(listener);
    }

    public void setPaymentFinishedListener(PaymentFinishedListener listener) {
        this.paymentFinishedListener = listener;
        webClient.setPaymentListener(listener);
    }

    class JsBridge {
        @JavascriptInterface
        public void onFinishedPayment(int returnCode) {
            Timber.d("onFinishedPayment from javascriptinterface");
            if (paymentFinishedListener == null) return;
            // A return code of 0 means canceled; any other value, such as 1 or -1, counts as
            // success.
            if (returnCode == 0) {
                paymentFinishedListener.onPaymentCanceled();
            }
            else {
                paymentFinishedListener.onPaymentSucceeded();
            }
        }
    }

    public interface PaymentFinishedListener {

        void onPaymentSucceeded();

        void onPaymentCanceled();
    }
}
