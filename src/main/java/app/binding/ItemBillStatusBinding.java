/*
 * Binds a bill status item: a ConstraintLayout root holding a pay-in-advance button, a status
 * image and a status text. bind takes a view that is already inflated, finds the children by id
 * and returns a binding when all of them are present. The first absent child ends in a
 * NullPointerException naming its resource id.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.npdconcept.android.tele2.postpaid.R;

import lv.tele2.app.ui.widget.Tele2TextView;
import androidx.viewbinding.ViewBindings;

public final class ItemBillStatusBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button payInAdvanceButton;

  /**
   * The same object as rootView, taken by casting the root instead of by a lookup.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ImageView billStatusImage;

  @NonNull
  public final Tele2TextView billStatusText;

  private ItemBillStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button payInAdvanceButton, @NonNull ConstraintLayout layout,
      @NonNull ImageView billStatusImage, @NonNull Tele2TextView billStatusText) {
    this.rootView = rootView;
    this.payInAdvanceButton = payInAdvanceButton;
    this.layout = layout;
    this.billStatusImage = billStatusImage;
    this.billStatusText = billStatusText;
  }

  @NonNull
  public static ItemBillStatusBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.buttonPayInAdvance;
      Button payInAdvanceButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (payInAdvanceButton == null) {
        break missingId;
      }

      // This cast sits between lookups. A missing button is reported before a wrong root type, but
      // a wrong root type is reported before a missing image or text.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.imageView5;
      ImageView billStatusImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (billStatusImage == null) {
        break missingId;
      }

      id = R.id.textBillStatus;
      Tele2TextView billStatusText = (Tele2TextView) ViewBindings.findChildViewById(rootView, id);
      if (billStatusText == null) {
        break missingId;
      }

      return new ItemBillStatusBinding((ConstraintLayout) rootView, payInAdvanceButton, layout,
          billStatusImage, billStatusText);
    }
    // For example, if the button is present and the image is absent, id is R.id.imageView5; the
    // message names that id and textBillStatus is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
