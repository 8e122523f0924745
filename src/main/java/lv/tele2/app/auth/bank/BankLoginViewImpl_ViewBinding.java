/*
 * Binds the bank list screen's fields to its layout. The constructor looks up the list, empty
 * placeholder, top notification and toolbar by id and assigns them to the screen. Unbind nulls
 * them again, so the screen keeps no view references.
 */
package lv.tele2.app.auth.bank;

import android.view.View;

import butterknife.Unbinder;

import com.npdconcept.android.tele2.postpaid.R;

import lv.tele2.app.common.Tele2Toolbar;
import lv.tele2.app.ui.widget.RecyclerEmptyView;
import lv.tele2.app.ui.widget.TopNotification;

import v3.ViewBindingUtils;

public class BankLoginViewImpl_ViewBinding implements Unbinder {
  private BankLoginViewImpl target;

  public BankLoginViewImpl_ViewBinding(BankLoginViewImpl target, View source) {
    this.target = target;

    target.recyclerEmptyView = ViewBindingUtils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerEmptyView'", RecyclerEmptyView.class);
    target.emptyView = ViewBindingUtils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.topNotification = ViewBindingUtils.findRequiredViewAsType(source, R.id.top_notification, "field 'topNotification'", TopNotification.class);
    target.tele2Toolbar = ViewBindingUtils.findRequiredViewAsType(source, R.id.toolbar, "field 'tele2Toolbar'", Tele2Toolbar.class);
  }

  @Override
  public void unbind() {
    BankLoginViewImpl target = this.target;
    // Unbind works once; the target is nulled right after this check, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerEmptyView = null;
    target.emptyView = null;
    target.topNotification = null;
    target.tele2Toolbar = null;
  }
}
