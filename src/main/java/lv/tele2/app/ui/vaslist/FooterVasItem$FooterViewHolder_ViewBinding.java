/*
 * Looks up the info block view by its id in the given source view, checks that it is an
 * InfoBlockView and stores it on the footer view holder. unbind clears that field again, and a
 * second unbind throws IllegalStateException.
 */
package lv.tele2.app.ui.vaslist;

import android.view.View;

import butterknife.Unbinder;

import com.npdconcept.android.tele2.postpaid.R;

import lv.tele2.app.ui.infoblock.InfoBlockView;

import butterknife.internal.Utils;

public class FooterVasItem$FooterViewHolder_ViewBinding implements Unbinder {
  private FooterVasItem.FooterViewHolder target;

  public FooterVasItem$FooterViewHolder_ViewBinding(FooterVasItem.FooterViewHolder target,
      View source) {
    this.target = target;

    target.infoBlock = Utils.findRequiredViewAsType(source, R.id.infoBlock, "field 'infoBlock'", InfoBlockView.class);
  }

  @Override
  public void unbind() {
    FooterVasItem.FooterViewHolder target = this.target;
    // A null target means unbind already ran, so repeated unbinds fail loudly instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.infoBlock = null;
  }
}
