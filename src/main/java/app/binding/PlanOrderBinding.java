/*
 * Binds a plan order screen on a ConstraintLayout: plan title and price texts, data, minutes and
 * SMS rows with icons, a package information text, a conditions switch with its label and a
 * confirm button. bind walks sixteen children in a fixed order and builds the binding only when
 * all of them are present. getRoot returns the root cast to ConstraintLayout.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.npdconcept.android.tele2.postpaid.R;

import lv.tele2.app.ui.widget.Tele2TextView;

import androidx.viewbinding.ViewBindings;

public final class PlanOrderBinding {
  private final ConstraintLayout rootView;

  public final Button buttonOrderConfirm;

  public final ConstraintLayout containerPlan;

  public final ConstraintLayout containerPlanInfo;

  public final ImageView imageData;

  public final ImageView imageMinutes;

  public final ImageView imageSms;

  /**
   * This is android.widget.Switch; the cast in bind requires the layout's view under this id to be
   * that class or a subclass.
   */
  public final Switch switchConfirmOrderConditions;

  /**
   * Bound from the id textConfirmOrderContitions as written in bind, so a search of the layout
   * must use that spelling.
   */
  public final TextView textConfirmOrderConditions;

  public final TextView textCurrentPrice;

  public final TextView textData;

  public final TextView textMinutes;

  public final TextView textOldPrice;

  public final Tele2TextView textPackageInformation;

  public final TextView textPlanTitle;

  public final TextView textSms;

  /**
   * Filled from the view with id textView5, so the field name and the layout id differ; searching
   * the layout for textExtra will not find it.
   */
  public final TextView textExtra;

  /**
   * Parameters are positional. Eleven of the sixteen children are plain TextView or ImageView, so
   * two same-typed arguments swapped in the call from bind would go unnoticed by type checking.
   */
  private PlanOrderBinding(ConstraintLayout rootView, Button buttonOrderConfirm,
      ConstraintLayout containerPlan, ConstraintLayout containerPlanInfo,
      ImageView imageData, ImageView imageMinutes, ImageView imageSms,
      Switch switchConfirmOrderConditions, TextView textConfirmOrderConditions,
      TextView textCurrentPrice, TextView textData,
      TextView textMinutes, TextView textOldPrice,
      Tele2TextView textPackageInformation, TextView textPlanTitle,
      TextView textSms, TextView textExtra) {
    this.rootView = rootView;
    this.buttonOrderConfirm = buttonOrderConfirm;
    this.containerPlan = containerPlan;
    this.containerPlanInfo = containerPlanInfo;
    this.imageData = imageData;
    this.imageMinutes = imageMinutes;
    this.imageSms = imageSms;
    this.switchConfirmOrderConditions = switchConfirmOrderConditions;
    this.textConfirmOrderConditions = textConfirmOrderConditions;
    this.textCurrentPrice = textCurrentPrice;
    this.textData = textData;
    this.textMinutes = textMinutes;
    this.textOldPrice = textOldPrice;
    this.textPackageInformation = textPackageInformation;
    this.textPlanTitle = textPlanTitle;
    this.textSms = textSms;
    this.textExtra = textExtra;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The root is not searched by id. Its ConstraintLayout cast happens only in the return, so a
   * root of another type fails with ClassCastException only after all sixteen lookups succeed.
   */
  public static PlanOrderBinding bind(View rootView) {
    // Looks up every required child in turn; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.buttonOrderConfirm;
      Button buttonOrderConfirm = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonOrderConfirm == null) {
        break missingId;
      }

      id = R.id.containerPlan;
      ConstraintLayout containerPlan = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerPlan == null) {
        break missingId;
      }

      id = R.id.containerPlanInfo;
      ConstraintLayout containerPlanInfo = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerPlanInfo == null) {
        break missingId;
      }

      id = R.id.imageData;
      ImageView imageData = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageData == null) {
        break missingId;
      }

      id = R.id.imageMinutes;
      ImageView imageMinutes = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageMinutes == null) {
        break missingId;
      }

      id = R.id.imageSms;
      ImageView imageSms = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageSms == null) {
        break missingId;
      }

      id = R.id.switchConfirmOrderConditions;
      // A view of a different class under this id throws ClassCastException instead of the
      // NullPointerException reserved for absent views.
      Switch switchConfirmOrderConditions = (Switch) ViewBindings.findChildViewById(rootView, id);
      if (switchConfirmOrderConditions == null) {
        break missingId;
      }

      id = R.id.textConfirmOrderContitions;
      TextView textConfirmOrderConditions = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textConfirmOrderConditions == null) {
        break missingId;
      }

      id = R.id.textCurrentPrice;
      TextView textCurrentPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textCurrentPrice == null) {
        break missingId;
      }

      id = R.id.textData;
      TextView textData = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textData == null) {
        break missingId;
      }

      id = R.id.textMinutes;
      TextView textMinutes = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textMinutes == null) {
        break missingId;
      }

      id = R.id.textOldPrice;
      TextView textOldPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textOldPrice == null) {
        break missingId;
      }

      id = R.id.textPackageInformation;
      Tele2TextView textPackageInformation = (Tele2TextView) ViewBindings.findChildViewById(rootView, id);
      if (textPackageInformation == null) {
        break missingId;
      }

      id = R.id.textPlanTitle;
      TextView textPlanTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textPlanTitle == null) {
        break missingId;
      }

      id = R.id.textSms;
      TextView textSms = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textSms == null) {
        break missingId;
      }

      // This is the last lookup. If only this view is absent, the fifteen earlier results are
      // discarded and the message names textView5.
      id = R.id.textView5;
      TextView textExtra = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textExtra == null) {
        break missingId;
      }

      return new PlanOrderBinding((ConstraintLayout) rootView, buttonOrderConfirm, containerPlan,
          containerPlanInfo, imageData, imageMinutes, imageSms, switchConfirmOrderConditions,
          textConfirmOrderConditions, textCurrentPrice, textData, textMinutes, textOldPrice,
          textPackageInformation, textPlanTitle, textSms, textExtra);
    }
    // id still holds the failing lookup, so the message names the first missing child in the order
    // above. With several missing, only the earliest is reported, for example buttonOrderConfirm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
