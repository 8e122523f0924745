/*
 * Holds the views of one insurance entry: a pending-cancellation ConstraintLayout, info and
 * options icons, and text views for name, info, fee, sum, policy number, price, its label, the
 * price before discount and the discount end date. inflate creates item_invoice_insurance,
 * optionally attaches it and hands it to bind. bind resolves fifteen children in a fixed order and
 * either returns a holder with each one set or throws at the first one missing, so no field of a
 * returned holder is null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.npdconcept.android.tele2.postpaid.R;

public final class InvoiceInsuranceBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout, unlike most fields here; bind finds it by ID like the others and casts it
   * to this type.
   */
  @NonNull
  public final ConstraintLayout cancellationPendingLabel;

  @NonNull
  public final TextView discountEndDate;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final TextView insuranceFeeText;

  @NonNull
  public final TextView insuranceFeeValue;

  @NonNull
  public final TextView insuranceInfo;

  @NonNull
  public final TextView insuranceName;

  @NonNull
  public final TextView insuranceSumText;

  @NonNull
  public final TextView insuranceSumValue;

  @NonNull
  public final ImageView optionsIcon;

  @NonNull
  public final TextView policyNumberText;

  @NonNull
  public final TextView policyNumberValue;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView priceBeforeDiscount;

  @NonNull
  public final TextView priceLabel;

  /**
   * Parameters follow the order in which bind resolves the children; most share the TextView type,
   * so two swapped arguments would still compile and put views under the wrong fields.
   */
  private InvoiceInsuranceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cancellationPendingLabel, @NonNull TextView discountEndDate,
      @NonNull ImageView infoIcon, @NonNull TextView insuranceFeeText,
      @NonNull TextView insuranceFeeValue, @NonNull TextView insuranceInfo,
      @NonNull TextView insuranceName, @NonNull TextView insuranceSumText,
      @NonNull TextView insuranceSumValue, @NonNull ImageView optionsIcon,
      @NonNull TextView policyNumberText, @NonNull TextView policyNumberValue,
      @NonNull TextView price, @NonNull TextView priceBeforeDiscount, @NonNull TextView priceLabel) {
    this.rootView = rootView;
    this.cancellationPendingLabel = cancellationPendingLabel;
    this.discountEndDate = discountEndDate;
    this.infoIcon = infoIcon;
    this.insuranceFeeText = insuranceFeeText;
    this.insuranceFeeValue = insuranceFeeValue;
    this.insuranceInfo = insuranceInfo;
    this.insuranceName = insuranceName;
    this.insuranceSumText = insuranceSumText;
    this.insuranceSumValue = insuranceSumValue;
    this.optionsIcon = optionsIcon;
    this.policyNumberText = policyNumberText;
    this.policyNumberValue = policyNumberValue;
    this.price = price;
    this.priceBeforeDiscount = priceBeforeDiscount;
    this.priceLabel = priceLabel;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvoiceInsuranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the call return the layout's root; attached, it would
    // return parent, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.item_invoice_insurance, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent then throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvoiceInsuranceBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // A break from any of the fifteen checks jumps past the return to the error path, carrying in
    // id the ID of the view that was not found.
    missingId: {
      id = R.id.cancellationPendingLabel;
      // Each lookup searches beneath rootView and casts the match to the declared type, so a view
      // with this ID but another class throws ClassCastException here.
      ConstraintLayout cancellationPendingLabel = ViewBindings.findChildViewById(rootView, R.id.cancellationPendingLabel);
      if (cancellationPendingLabel == null) {
        break missingId;
      }

      id = R.id.discountEndDate;
      TextView discountEndDate = ViewBindings.findChildViewById(rootView, R.id.discountEndDate);
      if (discountEndDate == null) {
        break missingId;
      }

      id = R.id.infoIcon;
      ImageView infoIcon = ViewBindings.findChildViewById(rootView, R.id.infoIcon);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.insuranceFeeText;
      TextView insuranceFeeText = ViewBindings.findChildViewById(rootView, R.id.insuranceFeeText);
      if (insuranceFeeText == null) {
        break missingId;
      }

      id = R.id.insuranceFeeValue;
      TextView insuranceFeeValue = ViewBindings.findChildViewById(rootView, R.id.insuranceFeeValue);
      if (insuranceFeeValue == null) {
        break missingId;
      }

      id = R.id.insuranceInfo;
      TextView insuranceInfo = ViewBindings.findChildViewById(rootView, R.id.insuranceInfo);
      if (insuranceInfo == null) {
        break missingId;
      }

      id = R.id.insuranceName;
      TextView insuranceName = ViewBindings.findChildViewById(rootView, R.id.insuranceName);
      if (insuranceName == null) {
        break missingId;
      }

      id = R.id.insuranceSumText;
      TextView insuranceSumText = ViewBindings.findChildViewById(rootView, R.id.insuranceSumText);
      if (insuranceSumText == null) {
        break missingId;
      }

      id = R.id.insuranceSumValue;
      TextView insuranceSumValue = ViewBindings.findChildViewById(rootView, R.id.insuranceSumValue);
      if (insuranceSumValue == null) {
        break missingId;
      }

      id = R.id.optionsIcon;
      ImageView optionsIcon = ViewBindings.findChildViewById(rootView, R.id.optionsIcon);
      if (optionsIcon == null) {
        break missingId;
      }

      id = R.id.policyNumberText;
      TextView policyNumberText = ViewBindings.findChildViewById(rootView, R.id.policyNumberText);
      if (policyNumberText == null) {
        break missingId;
      }

      id = R.id.policyNumberValue;
      TextView policyNumberValue = ViewBindings.findChildViewById(rootView, R.id.policyNumberValue);
      if (policyNumberValue == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, R.id.price);
      if (price == null) {
        break missingId;
      }

      id = R.id.priceBeforeDiscount;
      TextView priceBeforeDiscount = ViewBindings.findChildViewById(rootView, R.id.priceBeforeDiscount);
      if (priceBeforeDiscount == null) {
        break missingId;
      }

      id = R.id.priceLabel;
      TextView priceLabel = ViewBindings.findChildViewById(rootView, R.id.priceLabel);
      if (priceLabel == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed; the root cast throws ClassCastException if
      // the layout's root is not a ConstraintLayout.
      return new InvoiceInsuranceBinding((ConstraintLayout) rootView, cancellationPendingLabel,
          discountEndDate, infoIcon, insuranceFeeText, insuranceFeeValue, insuranceInfo,
          insuranceName, insuranceSumText, insuranceSumValue, optionsIcon, policyNumberText,
          policyNumberValue, price, priceBeforeDiscount, priceLabel);
    }
    // Example: if price is absent after the first twelve lookups succeed, id is R.id.price and the
    // message ends with a resource name of the form package:id/price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
