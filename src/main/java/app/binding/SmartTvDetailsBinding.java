/*
 * Gives typed access to thirty-six views of the smart TV details layout, whose root is a
 * RelativeLayout. inflate builds the view tree, optionally attaches it and passes it to bind. bind
 * resolves the children in a fixed order, stops at the first one that is absent, and only then
 * calls the private constructor. Screen code reads the views through the public final fields and
 * places getRoot on screen. Three fields are bound to ids whose names differ from theirs, so
 * renaming a field or an id has to be mirrored in bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.npdconcept.android.tele2.postpaid.R;
import com.npdconcept.android.tele2.postpaid.R;

import lv.tele2.app.common.Tele2Toolbar;
import lv.tele2.app.ui.widget.Tele2Input;
import lv.tele2.app.ui.widget.Tele2NestedScrollView;
import lv.tele2.app.ui.widget.Tele2TextInputLayout;
import androidx.viewbinding.ViewBindings;

public final class SmartTvDetailsBinding {
  /**
   * Set from the view passed to bind and exposed only through getRoot. The layout's root must be a
   * RelativeLayout, or bind fails with ClassCastException after all child lookups.
   */
  private final RelativeLayout rootView;

  /**
   * Looked up under R.id.appBarLayout, not an id named after this field. Renaming either side
   * needs the lookup in bind changed to match.
   */
  public final AppBarLayout appBar;

  public final Button buttonBack;

  public final Button buttonOrder;

  public final ConstraintLayout containerAgreements;

  public final ConstraintLayout containerContent;

  public final ConstraintLayout containerEmailDisplay;

  public final ConstraintLayout containerEmailInput;

  public final ConstraintLayout containerNumberDisplay;

  public final Tele2NestedScrollView containerScrollContent;

  /**
   * Typed as plain View, like divider2 and divider4, so bind accepts any view class under these
   * ids and only checks that they exist.
   */
  public final View divider;

  public final View divider2;

  public final View divider4;

  /**
   * The view under R.id.textInputLayoutEmail is held separately in inputLayoutEmail; bind requires
   * both ids to be present in the layout.
   */
  public final Tele2Input editTextEmail;

  public final ImageView imageEmail;

  public final ImageView imageGo3;

  public final ImageView imageInfo;

  public final ImageView imagePhone;

  /**
   * This is android.widget.Switch, and bind casts to it. SwitchCompat and the Material switch do
   * not extend Switch, so using them in the layout would need this type changed as well.
   */
  public final Switch switchAdditionalAgreement;

  public final Switch switchDefaultAgreement;

  /**
   * Looked up under R.id.tele2Toolbar, not an id named after this field.
   */
  public final Tele2Toolbar toolbar;

  public final TextView textAdditionalAgreement;

  public final TextView textAdditionalAgreementLabel;

  public final TextView textDefaultAgreement;

  public final TextView textDescription;

  public final TextView textDiscountedPrice;

  public final TextView textEmail;

  public final TextView textEmailDisplayLabel;

  public final TextView textEmailInputLabel;

  public final TextView textGo3AccountInfo;

  /**
   * Looked up under R.id.textInputLayoutEmail, not an id named after this field.
   */
  public final Tele2TextInputLayout inputLayoutEmail;

  public final TextView textNumberDisplayLabel;

  public final TextView textPerMonth;

  public final TextView textPhoneNumber;

  public final TextView textPrice;

  public final TextView textTitle;

  /**
   * bind only finds this view and sets no content on it.
   */
  public final ComposeView viewSuccess;

  /**
   * Arguments are positional and many share a type. A swapped pair of TextView or ConstraintLayout
   * arguments in bind's call would still compile and would bind the wrong views, so the parameter
   * order here and the argument order there must stay in step.
   */
  private SmartTvDetailsBinding(RelativeLayout rootView, AppBarLayout appBar, Button buttonBack,
      Button buttonOrder, ConstraintLayout containerAgreements, ConstraintLayout containerContent,
      ConstraintLayout containerEmailDisplay, ConstraintLayout containerEmailInput,
      ConstraintLayout containerNumberDisplay, Tele2NestedScrollView containerScrollContent,
      View divider, View divider2, View divider4, Tele2Input editTextEmail, ImageView imageEmail,
      ImageView imageGo3, ImageView imageInfo, ImageView imagePhone, Switch switchAdditionalAgreement,
      Switch switchDefaultAgreement, Tele2Toolbar toolbar, TextView textAdditionalAgreement,
      TextView textAdditionalAgreementLabel, TextView textDefaultAgreement, TextView textDescription,
      TextView textDiscountedPrice, TextView textEmail, TextView textEmailDisplayLabel,
      TextView textEmailInputLabel, TextView textGo3AccountInfo,
      Tele2TextInputLayout inputLayoutEmail, TextView textNumberDisplayLabel, TextView textPerMonth,
      TextView textPhoneNumber, TextView textPrice, TextView textTitle, ComposeView viewSuccess) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.buttonBack = buttonBack;
    this.buttonOrder = buttonOrder;
    this.containerAgreements = containerAgreements;
    this.containerContent = containerContent;
    this.containerEmailDisplay = containerEmailDisplay;
    this.containerEmailInput = containerEmailInput;
    this.containerNumberDisplay = containerNumberDisplay;
    this.containerScrollContent = containerScrollContent;
    this.divider = divider;
    this.divider2 = divider2;
    this.divider4 = divider4;
    this.editTextEmail = editTextEmail;
    this.imageEmail = imageEmail;
    this.imageGo3 = imageGo3;
    this.imageInfo = imageInfo;
    this.imagePhone = imagePhone;
    this.switchAdditionalAgreement = switchAdditionalAgreement;
    this.switchDefaultAgreement = switchDefaultAgreement;
    this.toolbar = toolbar;
    this.textAdditionalAgreement = textAdditionalAgreement;
    this.textAdditionalAgreementLabel = textAdditionalAgreementLabel;
    this.textDefaultAgreement = textDefaultAgreement;
    this.textDescription = textDescription;
    this.textDiscountedPrice = textDiscountedPrice;
    this.textEmail = textEmail;
    this.textEmailDisplayLabel = textEmailDisplayLabel;
    this.textEmailInputLabel = textEmailInputLabel;
    this.textGo3AccountInfo = textGo3AccountInfo;
    this.inputLayoutEmail = inputLayoutEmail;
    this.textNumberDisplayLabel = textNumberDisplayLabel;
    this.textPerMonth = textPerMonth;
    this.textPhoneNumber = textPhoneNumber;
    this.textPrice = textPrice;
    this.textTitle = textTitle;
    this.viewSuccess = viewSuccess;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static SmartTvDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated against parent without attaching, so the root gets layout params from parent;
    // addView then attaches only on request, which makes a null parent usable only with
    // attachToParent false.
    View root = inflater.inflate(R.layout.controller_smart_tv_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding only when every lookup succeeds; otherwise the labelled block is left with
   * id set to the failing lookup, and the code after it throws.
   */
  public static SmartTvDetailsBinding bind(View rootView) {
    int id;
    missingId: {
      // For example, if buttonBack is found but buttonOrder is not, the break on that check leaves
      // id equal to R.id.buttonOrder, and none of the later views are searched.
      id = R.id.appBarLayout;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.buttonBack;
      Button buttonBack = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.buttonOrder;
      Button buttonOrder = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonOrder == null) {
        break missingId;
      }

      id = R.id.containerAgreements;
      ConstraintLayout containerAgreements = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerAgreements == null) {
        break missingId;
      }

      id = R.id.containerContent;
      ConstraintLayout containerContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerContent == null) {
        break missingId;
      }

      id = R.id.containerEmailDisplay;
      ConstraintLayout containerEmailDisplay = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerEmailDisplay == null) {
        break missingId;
      }

      id = R.id.containerEmailInput;
      ConstraintLayout containerEmailInput = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerEmailInput == null) {
        break missingId;
      }

      id = R.id.containerNumberDisplay;
      ConstraintLayout containerNumberDisplay = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerNumberDisplay == null) {
        break missingId;
      }

      id = R.id.containerScrollContent;
      // The view under this id must be the custom nested scroll view class; a standard
      // NestedScrollView here would throw ClassCastException on the cast rather than the
      // missing-view error.
      Tele2NestedScrollView containerScrollContent = (Tele2NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (containerScrollContent == null) {
        break missingId;
      }

      id = R.id.divider;
      // No cast is applied, so for the three dividers only presence is checked.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider4;
      View divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      id = R.id.editTextEmail;
      // Cast to the custom input class rather than TextView, so this id must belong to that widget
      // in the layout.
      Tele2Input editTextEmail = (Tele2Input) ViewBindings.findChildViewById(rootView, id);
      if (editTextEmail == null) {
        break missingId;
      }

      id = R.id.imageEmail;
      ImageView imageEmail = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageEmail == null) {
        break missingId;
      }

      id = R.id.imageGo3;
      ImageView imageGo3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageGo3 == null) {
        break missingId;
      }

      id = R.id.imageInfo;
      ImageView imageInfo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageInfo == null) {
        break missingId;
      }

      id = R.id.imagePhone;
      ImageView imagePhone = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imagePhone == null) {
        break missingId;
      }

      id = R.id.switchAdditionalAgreement;
      // The two switches are resolved additional-first, so when both are absent the message names
      // the additional agreement switch.
      Switch switchAdditionalAgreement = (Switch) ViewBindings.findChildViewById(rootView, id);
      if (switchAdditionalAgreement == null) {
        break missingId;
      }

      id = R.id.switchDefaultAgreement;
      Switch switchDefaultAgreement = (Switch) ViewBindings.findChildViewById(rootView, id);
      if (switchDefaultAgreement == null) {
        break missingId;
      }

      id = R.id.tele2Toolbar;
      // The local variable name, not the id, is what ties this lookup to the toolbar argument of
      // the constructor call below.
      Tele2Toolbar toolbar = (Tele2Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.textAdditionalAgreement;
      TextView textAdditionalAgreement = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textAdditionalAgreement == null) {
        break missingId;
      }

      id = R.id.textAdditionalAgreementLabel;
      TextView textAdditionalAgreementLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textAdditionalAgreementLabel == null) {
        break missingId;
      }

      id = R.id.textDefaultAgreement;
      TextView textDefaultAgreement = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textDefaultAgreement == null) {
        break missingId;
      }

      id = R.id.textDescription;
      TextView textDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.textDiscountedPrice;
      TextView textDiscountedPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textDiscountedPrice == null) {
        break missingId;
      }

      id = R.id.textEmail;
      TextView textEmail = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textEmail == null) {
        break missingId;
      }

      id = R.id.textEmailDisplayLabel;
      TextView textEmailDisplayLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textEmailDisplayLabel == null) {
        break missingId;
      }

      id = R.id.textEmailInputLabel;
      TextView textEmailInputLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textEmailInputLabel == null) {
        break missingId;
      }

      id = R.id.textGo3AccountInfo;
      TextView textGo3AccountInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textGo3AccountInfo == null) {
        break missingId;
      }

      id = R.id.textInputLayoutEmail;
      // Cast to the custom text input layout class; a view of any other class under this id throws
      // ClassCastException here.
      Tele2TextInputLayout inputLayoutEmail = (Tele2TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutEmail == null) {
        break missingId;
      }

      id = R.id.textNumberDisplayLabel;
      TextView textNumberDisplayLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textNumberDisplayLabel == null) {
        break missingId;
      }

      id = R.id.textPerMonth;
      TextView textPerMonth = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textPerMonth == null) {
        break missingId;
      }

      id = R.id.textPhoneNumber;
      TextView textPhoneNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textPhoneNumber == null) {
        break missingId;
      }

      id = R.id.textPrice;
      TextView textPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textPrice == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.viewSuccess;
      // Last lookup, so reaching the return below means all thirty-six required views were found.
      ComposeView viewSuccess = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (viewSuccess == null) {
        break missingId;
      }

      // The root cast runs only here, after every child lookup, so a layout with a wrong root type
      // and a missing child reports the missing child instead.
      return new SmartTvDetailsBinding((RelativeLayout) rootView, appBar, buttonBack, buttonOrder,
          containerAgreements, containerContent, containerEmailDisplay, containerEmailInput,
          containerNumberDisplay, containerScrollContent, divider, divider2, divider4,
          editTextEmail, imageEmail, imageGo3, imageInfo, imagePhone, switchAdditionalAgreement,
          switchDefaultAgreement, toolbar, textAdditionalAgreement, textAdditionalAgreementLabel,
          textDefaultAgreement, textDescription, textDiscountedPrice, textEmail,
          textEmailDisplayLabel, textEmailInputLabel, textGo3AccountInfo, inputLayoutEmail,
          textNumberDisplayLabel, textPerMonth, textPhoneNumber, textPrice, textTitle, viewSuccess);
    }
    // getResourceName yields the full package:type/name form; only one id is reported even when
    // several views are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
