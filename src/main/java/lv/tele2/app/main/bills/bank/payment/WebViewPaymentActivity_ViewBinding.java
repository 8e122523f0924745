/*
 * Finds the progress view and the PaymentWebView by id in the source view, checks their types and
 * assigns them to the activity's fields. unbind clears the fields again. A missing id fails at
 * bind time and reports the quoted field name.
 */
package lv.tele2.app.main.bills.bank.payment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.npdconcept.android.tele2.postpaid.R;

import lv.tele2.app.ui.widget.ProgressLoadingView;

public class WebViewPaymentActivity_ViewBinding implements Unbinder {
  private WebViewPaymentActivity target;

  public WebViewPaymentActivity_ViewBinding(WebViewPaymentActivity target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.web_view_progress, "field 'progressBar'", ProgressLoadingView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", PaymentWebView.class);
  }

  @Override
  public void unbind() {
    WebViewPaymentActivity target = this.target;
    // A second unbind throws, because the first one dropped the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.webView = null;
  }
}
