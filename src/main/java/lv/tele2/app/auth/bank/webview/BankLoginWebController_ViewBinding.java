/*
 * Binds the web login screen's WebView and progress indicator to their layout ids in the
 * constructor, and nulls both on unbind.
 */
package lv.tele2.app.auth.bank.webview;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;

import com.npdconcept.android.tele2.postpaid.R;

import lv.tele2.app.ui.widget.ProgressLoadingView;

import v3.ViewBindingUtils;

public class BankLoginWebController_ViewBinding implements Unbinder {
  private BankLoginWebController target;

  public BankLoginWebController_ViewBinding(BankLoginWebController target, View source) {
    this.target = target;

    target.webView = ViewBindingUtils.findRequiredViewAsType(source, R.id.bankLoginWebView, "field 'webView'", WebView.class);
    target.progressView = ViewBindingUtils.findRequiredViewAsType(source, R.id.web_view_progress, "field 'progressView'", ProgressLoadingView.class);
  }

  @Override
  public void unbind() {
    BankLoginWebController target = this.target;
    // Only the first unbind succeeds; the target is cleared right after this check, so a second
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.progressView = null;
  }
}
