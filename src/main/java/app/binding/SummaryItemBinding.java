/*
 * Wraps a summary row layout, a LinearLayout with name, price, amount label, amount value and
 * quantity texts, in a typed holder. bind finds the texts by id in order, takes contentLayout from
 * the root, and either returns a fully filled holder or throws naming the first missing id.
 * inflate creates the tree and delegates to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.npdconcept.android.tele2.postpaid.R;

import lv.tele2.app.ui.widget.Tele2TextView;

import androidx.viewbinding.ViewBindings;

public final class SummaryItemBinding {
  private final LinearLayout rootView;

  public final Tele2TextView amountLabel;

  public final Tele2TextView amountValue;

  public final Tele2TextView quantityValue;

  /**
   * contentLayout is the root itself, cast in bind rather than found by id.
   */
  public final LinearLayout contentLayout;

  public final Tele2TextView summaryName;

  public final Tele2TextView summaryPrice;

  private SummaryItemBinding(LinearLayout rootView, Tele2TextView amountLabel,
      Tele2TextView amountValue, Tele2TextView quantityValue,
      LinearLayout contentLayout, Tele2TextView summaryName,
      Tele2TextView summaryPrice) {
    this.rootView = rootView;
    this.amountLabel = amountLabel;
    this.amountValue = amountValue;
    this.quantityValue = quantityValue;
    this.contentLayout = contentLayout;
    this.summaryName = summaryName;
    this.summaryPrice = summaryPrice;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * attachToParent controls addView after unattached inflation. When it is true, parent must not
   * be null.
   */
  public static SummaryItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SummaryItemBinding bind(View rootView) {
    // id holds the view being looked up, reported if it is missing.
    int id;
    missingId: {
      // Ids here are in snake case, and the field names drop or change parts. For example,
      // summaryName comes from summary_name_text.
      id = R.id.amount_label;
      Tele2TextView amountLabel = (Tele2TextView) ViewBindings.findChildViewById(rootView, R.id.amount_label);
      if (amountLabel == null) {
        break missingId;
      }

      id = R.id.amount_value;
      Tele2TextView amountValue = (Tele2TextView) ViewBindings.findChildViewById(rootView, R.id.amount_value);
      if (amountValue == null) {
        break missingId;
      }

      id = R.id.quantity_value;
      Tele2TextView quantityValue = (Tele2TextView) ViewBindings.findChildViewById(rootView, R.id.quantity_value);
      if (quantityValue == null) {
        break missingId;
      }

      // The root is cast after three successful lookups. A non-LinearLayout root therefore throws
      // ClassCastException here instead of the missing-view exception.
      LinearLayout contentLayout = (LinearLayout) rootView;
      id = R.id.summary_name_text;
      Tele2TextView summaryName = (Tele2TextView) ViewBindings.findChildViewById(rootView, R.id.summary_name_text);
      if (summaryName == null) {
        break missingId;
      }

      id = R.id.summary_price;
      Tele2TextView summaryPrice = (Tele2TextView) ViewBindings.findChildViewById(rootView, R.id.summary_price);
      if (summaryPrice == null) {
        break missingId;
      }

      // Five parameters share the same text view type, so a reordered argument list would compile
      // but attach, say, the amount value to amountLabel.
      return new SummaryItemBinding((LinearLayout) rootView, amountLabel, amountValue,
          quantityValue, contentLayout, summaryName, summaryPrice);
    }
    // The name reported is whichever id was current at the break. For example, if summary_price
    // alone is missing, the message names summary_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
