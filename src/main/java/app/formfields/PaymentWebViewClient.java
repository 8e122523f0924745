/*
 * Routes WebView page events for a payment page to two optional listeners. URLs marked as a
 * payment outcome are caught and reported as success or cancel to PaymentFinishedListener. URLs
 * with the custom app scheme are opened outside the WebView, and other URLs go to PageListener.
 * Load errors reach PageListener only when they are main-frame errors that are not in the ignored
 * set. Both listeners are optional and are checked for null before each call.
 */
package app.formfields;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.npdconcept.android.tele2.postpaid.R;

import lv.tele2.app.main.bills.bank.payment.PaymentWebView;

public class PaymentWebViewClient extends WebViewClient {

    public interface PageListener {
        /**
         * Called when page has started loading.
         */
        void onPageStarted2(String url);

        /**
         * Called when page loading is complete.
         */
        void onPageFinished2(String url);

        /**
         * Called when error occurred while loading the page.
         */
        void onError();

        /**
         * Called when url is loading. Returning {@code true} lets the
         * WebView load the url itself.
         */
        boolean shouldOverrideUrl(String url);
    }

    private PaymentWebView.PaymentFinishedListener paymentListener;
    private PageListener listener;

    public void setPaymentListener(PaymentWebView.PaymentFinishedListener listener) {
        this.paymentListener = listener;
    }

    public void setListener(PageListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (listener != null) {
            listener.onPageFinished2(url);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (listener != null) {
            listener.onPageStarted2(url);
        }
    }

    /**
     * Handles WebView's older error callback, which has no frame information, so every error code
     * not in the ignored set is reported.
     */
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);

        if (isIgnorableError(errorCode))
            return;

        if (listener != null) {
            listener.onError();
        }
    }


    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url != null) {
            // Outcome URLs are checked before anything else. With no payment listener they fall
            // through to the default handling and never reach PageListener. With one, the URL is
            // consumed, so the outcome page itself is not loaded.
            if (isPaymentOutcomeUrl(url)) {
                if (paymentListener == null) {
                    return super.shouldOverrideUrlLoading(view, url);
                } else {
                    // For example, a URL containing payment-outcome?success=true reports success,
                    // while success=false or no success parameter reports a cancel.
                    if (isSuccessUrl(url)) {
                        paymentListener.onPaymentSucceeded();
                    } else {
                        paymentListener.onPaymentCanceled();
                    }
                    return true;
                }
            }

            // Reached only for non-outcome URLs or when the payment listener is null.
            if (handleCustomScheme(url, view.getContext())) {
                return true;
            }
        }

        // With no page listener, every remaining URL gets the default handling.
        if (listener == null) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        // If the listener accepts the url, the WebView loads it itself.
        if (listener.shouldOverrideUrl(url)) {
            return false;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    /**
     * Any URL starting with the scheme constant is opened by an outside app with ACTION_VIEW. It
     * returns true even when no app can open it, after showing a toast, so the WebView never tries
     * to load that scheme.
     */
    private boolean handleCustomScheme(String url, Context context) {
        if (url.startsWith(citadeleAppScheme)) {
            Intent citadeleAppIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            citadeleAppIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);

            try {
                context.startActivity(citadeleAppIntent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
                Toast.makeText(context, context.getString(R.string.activity_not_found), Toast.LENGTH_SHORT).show();
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // Subresource failures, such as a broken image, are ignored; only main-frame errors can
        // reach the listener.
        if (!request.isForMainFrame())
            return;

        int errorCode = error.getErrorCode();

        if (isIgnorableError(errorCode))
            return;

        if (listener != null) {
            listener.onError();
        }
    }

    /**
     * These four WebViewClient error codes never trigger onError in either error callback.
     */
    private boolean isIgnorableError(int errorCode) {
        return errorCode == ERROR_CONNECT ||
                errorCode == ERROR_FILE_NOT_FOUND ||
                errorCode == ERROR_TOO_MANY_REQUESTS ||
                errorCode == ERROR_UNKNOWN;
    }

    private static final String citadeleAppScheme = "citadeleapp";

    public boolean isPaymentOutcomeUrl(String url) {
        // A plain substring match, so the marker counts anywhere in the URL, the query included.
        return url.contains("payment-outcome");
    }

    private boolean isSuccessUrl(String url) {
        Uri uri = Uri.parse(url);
        // Android's parsing treats "false" or "0" as false and any other value as true; a missing
        // parameter gives false.
        return uri.getBooleanQueryParameter("success", false);
    }
}
