/*
 * Binds a bank list row's holder to its layout: the constructor finds the required image view by
 * id and stores it in the holder, and unbind clears that reference again.
 */
package lv.tele2.app.auth.bank;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.npdconcept.android.tele2.postpaid.R;

import v3.ViewBindingUtils;

public class BankLoginItem$ViewHolder_ViewBinding implements Unbinder {
  private BankLoginItem.ViewHolder target;

  public BankLoginItem$ViewHolder_ViewBinding(BankLoginItem.ViewHolder target, View source) {
    this.target = target;

    target.image = ViewBindingUtils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
  }

  @Override
  public void unbind() {
    BankLoginItem.ViewHolder target = this.target;
    // A second unbind fails here, because the first call already nulled the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
  }
}
