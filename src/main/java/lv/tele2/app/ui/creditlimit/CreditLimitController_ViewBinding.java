/*
 * Binds the credit limit screen's notification banner, toolbar and list to the controller's
 * fields, looking each up by id in a given root view. unbind() nulls them once, so a detached
 * screen stops referring to its old views; calling it again throws.
 */
package lv.tele2.app.ui.creditlimit;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.npdconcept.android.tele2.postpaid.R;

import lv.tele2.app.common.Tele2Toolbar;
import lv.tele2.app.ui.widget.TopNotification;

import butterknife.internal.Utils;

public class CreditLimitController_ViewBinding implements Unbinder {
  private CreditLimitController target;

  public CreditLimitController_ViewBinding(CreditLimitController target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has the wrong class. A layout error
    // therefore surfaces when the view is bound, not later inside onViewBound.
    target.topNotification = Utils.findRequiredViewAsType(source, R.id.topNotification, "field 'topNotification'", TopNotification.class);
    target.tele2Toolbar = Utils.findRequiredViewAsType(source, R.id.tele2Toolbar, "field 'tele2Toolbar'", Tele2Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CreditLimitController target = this.target;
    // A second unbind() is a usage error and throws here, before any field is changed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The binding also drops its own target first, so neither side keeps the other's views after
    // unbinding.
    target.topNotification = null;
    target.tele2Toolbar = null;
    target.recyclerView = null;
  }
}
