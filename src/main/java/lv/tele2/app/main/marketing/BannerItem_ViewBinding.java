/*
 * Resolves each of BannerItem's bound views by id in the source view and assigns it to the
 * matching field, then clears them all again on unbind. findRequiredViewAsType checks the class of
 * the view it finds and fails with the quoted field name if an id is missing or has the wrong
 * type, so the marketing layout and these ids must stay in step. Each lookup searches the inflated
 * frame, so a duplicate id inside it would bind whichever view the search meets first.
 */
package lv.tele2.app.main.marketing;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Switch;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.npdconcept.android.tele2.postpaid.R;

import lv.tele2.app.ui.widget.Tele2Button;
import lv.tele2.app.ui.widget.Tele2TextView;

public class BannerItem_ViewBinding implements Unbinder {
  private BannerItem target;

  /**
   * Runs from ButterKnife.bind in the BannerItem constructor, after the marketing layout has been
   * inflated into the frame.
   */
  public BannerItem_ViewBinding(BannerItem target, View source) {
    this.target = target;

    // Typed as SimpleDraweeView so that bind and the close handler can load the image from a URL.
    target.adImage = Utils.findRequiredViewAsType(source, R.id.ad_image, "field 'adImage'", SimpleDraweeView.class);
    target.titleView = Utils.findRequiredViewAsType(source, com.npdconcept.android.tele2.postpaid.R.id.title, "field 'titleView'", Tele2TextView.class);
    target.tacTitleView = Utils.findRequiredViewAsType(source, R.id.tacTitleView, "field 'tacTitleView'", Tele2TextView.class);
    target.tacMessageView = Utils.findRequiredViewAsType(source, R.id.tacMessageView, "field 'tacMessageView'", Tele2TextView.class);
    target.tacCloseButton = Utils.findRequiredViewAsType(source, R.id.tacCloseButton, "field 'tacCloseButton'", ImageView.class);
    target.tacSwitch = Utils.findRequiredViewAsType(source, R.id.tacSwitch, "field 'tacSwitch'", Switch.class);
    target.tacConfirmButton = Utils.findRequiredViewAsType(source, R.id.tacConfirmButton, "field 'tacConfirmButton'", Tele2Button.class);
    target.descriptionView = Utils.findRequiredViewAsType(source, R.id.description, "field 'descriptionView'", Tele2TextView.class);
    target.descriptionUnshaded = Utils.findRequiredViewAsType(source, R.id.descriptionUnshaded, "field 'descriptionUnshaded'", Tele2TextView.class);
    target.getItButton = Utils.findRequiredViewAsType(source, R.id.get_it, "field 'getItButton'", Tele2Button.class);
    target.closeButton = Utils.findRequiredViewAsType(source, R.id.close_indicator_white, "field 'closeButton'", ImageView.class);
    target.cardItemBanner = Utils.findRequiredViewAsType(source, R.id.cardItemBanner, "field 'cardItemBanner'", CardView.class);
    target.cardTacView = Utils.findRequiredViewAsType(source, R.id.cardTacView, "field 'cardTacView'", CardView.class);
    target.cardViewSuccess = Utils.findRequiredViewAsType(source, R.id.cardViewSuccess, "field 'cardViewSuccess'", CardView.class);
    target.textViewTitleSuccess = Utils.findRequiredViewAsType(source, R.id.textViewTitleSuccess, "field 'textViewTitleSuccess'", Tele2TextView.class);
    target.textViewMessageSuccess = Utils.findRequiredViewAsType(source, R.id.textViewMessageSuccess, "field 'textViewMessageSuccess'", Tele2TextView.class);
    target.expandButton = Utils.findRequiredViewAsType(source, R.id.expand, "field 'expandButton'", ImageButton.class);
    // The two containers are looked up as plain views with no type check, since their fields are
    // declared as View and are only shown, hidden and animated.
    target.topContainer = Utils.findRequiredView(source, R.id.topContainer, "field 'topContainer'");
    target.descriptionUnshadedContainer = Utils.findRequiredView(source, R.id.descriptionUnshadedContainer, "field 'descriptionUnshadedContainer'");
  }

  @Override
  public void unbind() {
    BannerItem target = this.target;
    // A second unbind throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the view references held by the BannerItem; any handler that
    // uses one of these fields after this fails.
    target.adImage = null;
    target.titleView = null;
    target.tacTitleView = null;
    target.tacMessageView = null;
    target.tacCloseButton = null;
    target.tacSwitch = null;
    target.tacConfirmButton = null;
    target.descriptionView = null;
    target.descriptionUnshaded = null;
    target.getItButton = null;
    target.closeButton = null;
    target.cardItemBanner = null;
    target.cardTacView = null;
    target.cardViewSuccess = null;
    target.textViewTitleSuccess = null;
    target.textViewMessageSuccess = null;
    target.expandButton = null;
    target.topContainer = null;
    target.descriptionUnshadedContainer = null;
  }
}
