/*
 * Binds the eight views of a VAS list row to the VasItem.ViewHolder fields. Each view is looked up
 * by id in the source view and checked against its expected type: six Tele2TextViews, an ImageView
 * for the expand indicator and a Switch for ordering. unbind nulls every field so the holder no
 * longer keeps the views alive. It works only once, and a second call throws
 * IllegalStateException.
 */
package lv.tele2.app.ui.vaslist;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;

import butterknife.Unbinder;

import com.npdconcept.android.tele2.postpaid.R;

import lv.tele2.app.ui.widget.Tele2TextView;

import butterknife.internal.Utils;

public class VasItem$ViewHolder_ViewBinding implements Unbinder {
  private VasItem.ViewHolder target;

  public VasItem$ViewHolder_ViewBinding(VasItem.ViewHolder target, View source) {
    this.target = target;

    target.productNameView = Utils.findRequiredViewAsType(source, R.id.productNameView, "field 'productNameView'", Tele2TextView.class);
    target.shortDescriptionView = Utils.findRequiredViewAsType(source, R.id.shortDescriptionView, "field 'shortDescriptionView'", Tele2TextView.class);
    target.pricingView = Utils.findRequiredViewAsType(source, R.id.pricingView, "field 'pricingView'", Tele2TextView.class);
    target.longDescriptionView = Utils.findRequiredViewAsType(source, R.id.longDescriptionView, "field 'longDescriptionView'", Tele2TextView.class);
    target.seeMoreView = Utils.findRequiredViewAsType(source, R.id.seeMoreView, "field 'seeMoreView'", Tele2TextView.class);
    // The price label's layout id is price_label, although the field is named priceLabel.
    target.priceLabel = Utils.findRequiredViewAsType(source, R.id.price_label, "field 'priceLabel'", Tele2TextView.class);
    target.expandIndicatorView = Utils.findRequiredViewAsType(source, R.id.expandIndicatorView, "field 'expandIndicatorView'", ImageView.class);
    target.orderSwitch = Utils.findRequiredViewAsType(source, R.id.orderSwitch, "field 'orderSwitch'", Switch.class);
  }

  @Override
  public void unbind() {
    VasItem.ViewHolder target = this.target;
    // After the first unbind the target is null, so the check turns a double unbind into an
    // immediate error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productNameView = null;
    target.shortDescriptionView = null;
    target.pricingView = null;
    target.longDescriptionView = null;
    target.seeMoreView = null;
    target.priceLabel = null;
    target.expandIndicatorView = null;
    target.orderSwitch = null;
  }
}
