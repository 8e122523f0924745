/*
 * Fills ClientInfoView's four view fields by id from the inflated layout and clears them again on
 * unbind. Lookups fail with an exception when an id is missing or has the wrong type.
 */
package lv.tele2.app.ui.widget.clientinfo;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.npdconcept.android.tele2.postpaid.R;

import butterknife.internal.Utils;

public class ClientInfoView_ViewBinding implements Unbinder {
  private ClientInfoView target;

  public ClientInfoView_ViewBinding(ClientInfoView target, View source) {
    this.target = target;

    target.iconView = Utils.findRequiredViewAsType(source, R.id.iconView, "field 'iconView'", AppCompatImageView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TextView.class);
    target.containerView = Utils.findRequiredViewAsType(source, R.id.containerView, "field 'containerView'", ConstraintLayout.class);
    // No type check is needed here, since dividerView is declared as a plain View.
    target.dividerView = Utils.findRequiredView(source, R.id.dividerView, "field 'dividerView'");
  }

  @Override
  public void unbind() {
    ClientInfoView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second unbind call hits the check above and throws.
    this.target = null;

    target.iconView = null;
    target.titleView = null;
    target.containerView = null;
    target.dividerView = null;
  }
}
