/*
 * Holds typed references to six child views of the pay-in-advance layout and to its
 * ConstraintLayout root. Unlike the other holders it offers no inflate method, so callers must
 * inflate or find the view themselves and pass it to bind. bind looks up each child by id, builds
 * the holder only when all are present, and otherwise throws naming the first absent id. The root
 * is exposed twice, once through getRoot and once as the public rootLayout field.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.npdconcept.android.tele2.postpaid.R;

import lv.tele2.app.ui.widget.Tele2TextView;
import androidx.viewbinding.ViewBindings;

public final class PayInAdvanceBinding {
  /**
   * Returned by getRoot and holding the same object as rootLayout.
   */
  private final ConstraintLayout rootView;

  public final Button payInAdvanceButton;

  public final ConstraintLayout paidInAdvanceContainer;

  /**
   * Not looked up by id: it is the root view itself cast to ConstraintLayout, so it always equals
   * getRoot().
   */
  public final ConstraintLayout rootLayout;

  public final ImageView billStatusIcon;

  public final Tele2TextView billStatusText;

  public final TextView overpaidAmount;

  public final TextView footnote;

  private PayInAdvanceBinding(ConstraintLayout rootView, Button payInAdvanceButton,
      ConstraintLayout paidInAdvanceContainer, ConstraintLayout rootLayout,
      ImageView billStatusIcon, Tele2TextView billStatusText,
      TextView overpaidAmount, TextView footnote) {
    this.rootView = rootView;
    this.payInAdvanceButton = payInAdvanceButton;
    this.paidInAdvanceContainer = paidInAdvanceContainer;
    this.rootLayout = rootLayout;
    this.billStatusIcon = billStatusIcon;
    this.billStatusText = billStatusText;
    this.overpaidAmount = overpaidAmount;
    this.footnote = footnote;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The only way to build this holder; the passed view must already contain all of the children
   * below.
   */
  public static PayInAdvanceBinding bind(View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks here; id is set before each search, so it holds the failing id.
    missingId: {
      id = R.id.buttonPayInAdvance;
      Button payInAdvanceButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (payInAdvanceButton == null) {
        break missingId;
      }

      id = R.id.containerPaidInAdvance;
      ConstraintLayout paidInAdvanceContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (paidInAdvanceContainer == null) {
        break missingId;
      }

      // Needs no lookup and cannot fail, so it leaves id unchanged; a wrong root type throws
      // ClassCastException here instead.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // The resource id does not match the field name: imageView5 fills billStatusIcon, so search
      // the layout by this id.
      id = R.id.imageView5;
      ImageView billStatusIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (billStatusIcon == null) {
        break missingId;
      }

      id = R.id.textBillStatus;
      Tele2TextView billStatusText = (Tele2TextView) ViewBindings.findChildViewById(rootView, id);
      if (billStatusText == null) {
        break missingId;
      }

      id = R.id.textOverpaidAmount;
      TextView overpaidAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (overpaidAmount == null) {
        break missingId;
      }

      // textView7 fills footnote; as above, find it in the layout by this id rather than by the
      // field name.
      id = R.id.textView7;
      TextView footnote = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footnote == null) {
        break missingId;
      }

      return new PayInAdvanceBinding((ConstraintLayout) rootView, payInAdvanceButton,
          paidInAdvanceContainer, rootLayout, billStatusIcon, billStatusText, overpaidAmount,
          footnote);
    }
    // For example, if only textOverpaidAmount is absent, id holds that id and the message names
    // it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
