/*
 * Holds typed references to the sixteen children of the net security details layout so callers
 * reach them without lookups. inflate builds the layout, adds it to the parent only when asked,
 * and passes the root to bind. bind looks each child up by id in a fixed order, stops at the first
 * that is absent, and builds the object only when all are found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;

import com.npdconcept.android.tele2.postpaid.R;
import androidx.viewbinding.ViewBindings;

/**
 * Binds controller_net_security_details: the offer details with its agreement switches, and the
 * success view shown over them once the order is placed. All children are required.
 */
public final class NetSecurityDetailsBinding {
  /**
   * Kept private and exposed through getRoot; bind casts whatever root it is given to FrameLayout.
   */
  private final FrameLayout rootView;
  public final Toolbar toolbar;
  public final ImageView buttonBack;
  public final LinearLayout containerContent;
  public final TextView msisdn;
  public final TextView textTitle;
  public final TextView textDescription;
  public final TextView textPrice;
  public final TextView textDiscountedPrice;
  public final TextView textAgreement;
  public final SwitchCompat switchAgreement;
  /**
   * Held as a plain View, so the layout may use any view class for it.
   */
  public final View dividerAgreement;
  public final TextView textAdditionalAgreementLabel;
  public final TextView textAdditionalAgreement;
  public final SwitchCompat switchAdditionalAgreement;
  public final Button buttonOrder;
  /**
   * A Compose host view; this class only holds the reference.
   */
  public final ComposeView viewSuccess;

  /**
   * Private, so instances come only from bind, after every child has been found.
   */
  private NetSecurityDetailsBinding(FrameLayout rootView, Toolbar toolbar, ImageView buttonBack, LinearLayout containerContent, TextView msisdn, TextView textTitle, TextView textDescription, TextView textPrice, TextView textDiscountedPrice, TextView textAgreement, SwitchCompat switchAgreement, View dividerAgreement, TextView textAdditionalAgreementLabel, TextView textAdditionalAgreement, SwitchCompat switchAdditionalAgreement, Button buttonOrder, ComposeView viewSuccess) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.buttonBack = buttonBack;
    this.containerContent = containerContent;
    this.msisdn = msisdn;
    this.textTitle = textTitle;
    this.textDescription = textDescription;
    this.textPrice = textPrice;
    this.textDiscountedPrice = textDiscountedPrice;
    this.textAgreement = textAgreement;
    this.switchAgreement = switchAgreement;
    this.dividerAgreement = dividerAgreement;
    this.textAdditionalAgreementLabel = textAdditionalAgreementLabel;
    this.textAdditionalAgreement = textAdditionalAgreement;
    this.switchAdditionalAgreement = switchAdditionalAgreement;
    this.buttonOrder = buttonOrder;
    this.viewSuccess = viewSuccess;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static NetSecurityDetailsBinding inflate(LayoutInflater inflater) {
    // Without a parent nothing is attached, and the root's layout parameters are not resolved
    // against one.
    return inflate(inflater, null, false);
  }

  public static NetSecurityDetailsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated unattached even when attachToParent is true, then added by hand; a null parent with
    // attachToParent true throws on addView.
    View root = inflater.inflate(R.layout.controller_net_security_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a root inflated elsewhere, as long as it is a FrameLayout holding these ids;
   * another root class throws ClassCastException at the end.
   */
  public static NetSecurityDetailsBinding bind(View rootView) {
    // The first missing child is reported by its resource name.
    int id;
    // Each break leaves this block, skipping the return and falling through to the throw.
    missingId: {
      // id is set before each lookup, so after a break it still holds the id that failed.
      id = R.id.toolbar;
      // A child of the wrong class throws ClassCastException here instead of being reported as
      // missing.
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.buttonBack;
      // Every later lookup follows the same three steps: set id, find, break on null.
      ImageView buttonBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.containerContent;
      LinearLayout containerContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerContent == null) {
        break missingId;
      }

      id = R.id.msisdn;
      TextView msisdn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (msisdn == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.textDescription;
      TextView textDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.textPrice;
      TextView textPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textPrice == null) {
        break missingId;
      }

      id = R.id.textDiscountedPrice;
      TextView textDiscountedPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textDiscountedPrice == null) {
        break missingId;
      }

      id = R.id.textAgreement;
      TextView textAgreement = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textAgreement == null) {
        break missingId;
      }

      id = R.id.switchAgreement;
      SwitchCompat switchAgreement = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (switchAgreement == null) {
        break missingId;
      }

      id = R.id.dividerAgreement;
      // No cast here, so this lookup can only fail by the view being absent.
      View dividerAgreement = ViewBindings.findChildViewById(rootView, id);
      if (dividerAgreement == null) {
        break missingId;
      }

      id = R.id.textAdditionalAgreementLabel;
      TextView textAdditionalAgreementLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textAdditionalAgreementLabel == null) {
        break missingId;
      }

      id = R.id.textAdditionalAgreement;
      TextView textAdditionalAgreement = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textAdditionalAgreement == null) {
        break missingId;
      }

      id = R.id.switchAdditionalAgreement;
      SwitchCompat switchAdditionalAgreement = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (switchAdditionalAgreement == null) {
        break missingId;
      }

      id = R.id.buttonOrder;
      Button buttonOrder = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonOrder == null) {
        break missingId;
      }

      id = R.id.viewSuccess;
      // The last lookup; the order of the checks decides which id is named when several are
      // absent.
      ComposeView viewSuccess = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (viewSuccess == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view.
      return new NetSecurityDetailsBinding((FrameLayout) rootView, toolbar, buttonBack, containerContent, msisdn, textTitle, textDescription, textPrice, textDiscountedPrice, textAgreement, switchAgreement, dividerAgreement, textAdditionalAgreementLabel, textAdditionalAgreement, switchAdditionalAgreement, buttonOrder, viewSuccess);
    }
    // getResourceName gives the full package:type/entry form, not the bare id name.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view ends in a NullPointerException naming the id, not a null return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
