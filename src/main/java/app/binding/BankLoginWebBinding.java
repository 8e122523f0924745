/*
 * Ties the view_bank_login_web layout to typed references. inflate builds the view tree and passes
 * it to bind, which finds the progress view and the web view by id and wraps them with the
 * LinearLayout root. bind needs both lookups to succeed, so a layout that lacks either view fails
 * when it is bound rather than later when the view is used.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.npdconcept.android.tele2.postpaid.R;
import com.npdconcept.android.tele2.postpaid.R;

import lv.tele2.app.ui.widget.ProgressLoadingView;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for the bank login web view layout.
 */
public final class BankLoginWebBinding {
  private final LinearLayout rootView;

  public final ProgressLoadingView progressView;

  public final WebView webView;

  private BankLoginWebBinding(final LinearLayout rootView,
      final ProgressLoadingView progressView, final WebView webView) {
    this.rootView = rootView;
    this.progressView = progressView;
    this.webView = webView;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static BankLoginWebBinding bind(final View rootView) {
    int id;
    // The labeled block is a shared failure exit. id is set before each lookup, so a break leaves
    // it holding the first missing id. getResourceName then turns that id into a readable name for
    // the exception message.
    missingId: {
      id = R.id.progressView;
      final ProgressLoadingView progressView = ViewBindings.findChildViewById(rootView, R.id.progressView);
      if (progressView == null) {
        break missingId;
      }
      id = R.id.webView;
      final WebView webView = ViewBindings.findChildViewById(rootView, R.id.webView);
      if (webView == null) {
        break missingId;
      }
      // The cast needs the layout root to be a LinearLayout; any other root throws
      // ClassCastException.
      return new BankLoginWebBinding((LinearLayout) rootView, progressView, webView);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static BankLoginWebBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    final View view = inflater.inflate(R.layout.view_bank_login_web, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
