/*
 * Extends the base dialog binding. The parent constructor binds the shared views, then email_input
 * is bound as a required Tele2Input.
 */
package lv.tele2.app.common;

import android.view.View;

import com.npdconcept.android.tele2.postpaid.R;

import lv.tele2.app.ui.widget.Tele2Input;

import butterknife.internal.Utils;

public class Tele2OrderConfirmDialog_ViewBinding extends Tele2Dialog_ViewBinding {
  private Tele2OrderConfirmDialog target;

  public Tele2OrderConfirmDialog_ViewBinding(Tele2OrderConfirmDialog target, View source) {
    super(target, source);

    this.target = target;

    target.emailInput = Utils.findRequiredViewAsType(source, R.id.email_input, "field 'emailInput'", Tele2Input.class);
  }

  @Override
  public void unbind() {
    Tele2OrderConfirmDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears its own field first, then delegates to the parent unbind, which clears the shared
    // fields and has its own null check.
    target.emailInput = null;

    super.unbind();
  }
}
