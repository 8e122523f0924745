/*
 * Binds the controller_order_plan layout, whose root is a RelativeLayout, to an object holding 31
 * of its descendants in public final fields. inflate builds the tree using the parent's layout
 * params, attaches it only on request, and delegates to bind. bind looks up each id in the same
 * order as the fields are declared. It stops at the first absent one with a NullPointerException
 * naming that resource. A binding is therefore either fully populated or never created, and the
 * root is reached through getRoot.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.npdconcept.android.tele2.postpaid.R;

import lv.tele2.app.common.Tele2Toolbar;
import lv.tele2.app.ui.widget.Tele2Input;
import lv.tele2.app.ui.widget.Tele2NestedScrollView;
import lv.tele2.app.ui.widget.Tele2TextInputLayout;

import androidx.viewbinding.ViewBindings;

public final class OrderPlanBinding {
  /**
   * Root of the inflated tree, kept private and handed out by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button buttonBack;

  @NonNull
  public final Button buttonOrder;

  @NonNull
  public final ConstraintLayout containerAgreements;

  @NonNull
  public final ConstraintLayout containerContent;

  @NonNull
  public final ConstraintLayout containerEmailDisplay;

  /**
   * Typed as the custom nested scroll view, so the layout must use that class, or a subclass, for
   * containerScrollContent.
   */
  @NonNull
  public final Tele2NestedScrollView containerScrollContent;

  @NonNull
  public final View divider;

  @NonNull
  public final View divider4;

  @NonNull
  public final ConstraintLayout iconsLayout;

  @NonNull
  public final ImageView imageData;

  @NonNull
  public final ImageView imageGo3;

  @NonNull
  public final ImageView imageMinutes;

  @NonNull
  public final ImageView imageSms;

  /**
   * inputBirthday, inputBirthdayClick and inputBirthdayContainer are three distinct ids, each
   * checked by bind. inputBirthdayClick is only a plain View, so the layout may use any view class
   * for it.
   */
  @NonNull
  public final Tele2Input inputBirthday;

  @NonNull
  public final View inputBirthdayClick;

  @NonNull
  public final Tele2TextInputLayout inputBirthdayContainer;

  @NonNull
  public final Tele2Input inputPersonalCode;

  @NonNull
  public final Tele2TextInputLayout inputPersonalCodeContainer;

  /**
   * android.widget.Switch; the view declared for switchAdditionalAgreement must be castable to
   * this class or bind throws ClassCastException.
   */
  @NonNull
  public final Switch switchAdditionalAgreement;

  @NonNull
  public final Tele2Toolbar tele2Toolbar;

  @NonNull
  public final TextView textAdditionalAgreement;

  @NonNull
  public final TextView textAdditionalAgreementLabel;

  @NonNull
  public final TextView textData;

  @NonNull
  public final TextView textDiscountedPrice;

  @NonNull
  public final TextView textInoutsDisplayLabel;

  @NonNull
  public final TextView textMinutes;

  @NonNull
  public final TextView textPerMonth;

  @NonNull
  public final TextView textPrice;

  @NonNull
  public final TextView textSms;

  @NonNull
  public final TextView textTitle;

  /**
   * Private: reached only from bind once all 31 lookups have succeeded, so no field is ever null.
   */
  private OrderPlanBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull Button buttonBack, @NonNull Button buttonOrder,
      @NonNull ConstraintLayout containerAgreements,
      @NonNull ConstraintLayout containerContent,
      @NonNull ConstraintLayout containerEmailDisplay,
      @NonNull Tele2NestedScrollView containerScrollContent, @NonNull View divider,
      @NonNull View divider4, @NonNull ConstraintLayout iconsLayout, @NonNull ImageView imageData,
      @NonNull ImageView imageGo3, @NonNull ImageView imageMinutes, @NonNull ImageView imageSms,
      @NonNull Tele2Input inputBirthday, @NonNull View inputBirthdayClick,
      @NonNull Tele2TextInputLayout inputBirthdayContainer, @NonNull Tele2Input inputPersonalCode,
      @NonNull Tele2TextInputLayout inputPersonalCodeContainer,
      @NonNull Switch switchAdditionalAgreement, @NonNull Tele2Toolbar tele2Toolbar,
      @NonNull TextView textAdditionalAgreement, @NonNull TextView textAdditionalAgreementLabel,
      @NonNull TextView textData, @NonNull TextView textDiscountedPrice,
      @NonNull TextView textInoutsDisplayLabel, @NonNull TextView textMinutes,
      @NonNull TextView textPerMonth, @NonNull TextView textPrice, @NonNull TextView textSms,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.buttonBack = buttonBack;
    this.buttonOrder = buttonOrder;
    this.containerAgreements = containerAgreements;
    this.containerContent = containerContent;
    this.containerEmailDisplay = containerEmailDisplay;
    this.containerScrollContent = containerScrollContent;
    this.divider = divider;
    this.divider4 = divider4;
    this.iconsLayout = iconsLayout;
    this.imageData = imageData;
    this.imageGo3 = imageGo3;
    this.imageMinutes = imageMinutes;
    this.imageSms = imageSms;
    this.inputBirthday = inputBirthday;
    this.inputBirthdayClick = inputBirthdayClick;
    this.inputBirthdayContainer = inputBirthdayContainer;
    this.inputPersonalCode = inputPersonalCode;
    this.inputPersonalCodeContainer = inputPersonalCodeContainer;
    this.switchAdditionalAgreement = switchAdditionalAgreement;
    this.tele2Toolbar = tele2Toolbar;
    this.textAdditionalAgreement = textAdditionalAgreement;
    this.textAdditionalAgreementLabel = textAdditionalAgreementLabel;
    this.textData = textData;
    this.textDiscountedPrice = textDiscountedPrice;
    this.textInoutsDisplayLabel = textInoutsDisplayLabel;
    this.textMinutes = textMinutes;
    this.textPerMonth = textPerMonth;
    this.textPrice = textPrice;
    this.textSms = textSms;
    this.textTitle = textTitle;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false; otherwise addView is called on it.
   */
  @NonNull
  public static OrderPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, not parent, which bind needs.
    // parent still supplies layout params, and addView below does the attaching when requested.
    View root = inflater.inflate(R.layout.controller_order_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the RelativeLayout root of controller_order_plan. Each result is cast to its
   * declared type on assignment, so an id present with an unexpected class fails with
   * ClassCastException instead of the null check.
   */
  @NonNull
  public static OrderPlanBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // Each null breaks out immediately, so later ids are never looked up. For example, with both
      // buttonOrder and textTitle absent, the break at buttonOrder comes first and the message
      // names only buttonOrder.
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, R.id.appBarLayout);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.buttonBack;
      Button buttonBack = ViewBindings.findChildViewById(rootView, R.id.buttonBack);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.buttonOrder;
      Button buttonOrder = ViewBindings.findChildViewById(rootView, R.id.buttonOrder);
      if (buttonOrder == null) {
        break missingId;
      }

      id = R.id.containerAgreements;
      ConstraintLayout containerAgreements = ViewBindings.findChildViewById(rootView, R.id.containerAgreements);
      if (containerAgreements == null) {
        break missingId;
      }

      id = R.id.containerContent;
      ConstraintLayout containerContent = ViewBindings.findChildViewById(rootView, R.id.containerContent);
      if (containerContent == null) {
        break missingId;
      }

      id = R.id.containerEmailDisplay;
      ConstraintLayout containerEmailDisplay = ViewBindings.findChildViewById(rootView, R.id.containerEmailDisplay);
      if (containerEmailDisplay == null) {
        break missingId;
      }

      id = R.id.containerScrollContent;
      Tele2NestedScrollView containerScrollContent = ViewBindings.findChildViewById(rootView, R.id.containerScrollContent);
      if (containerScrollContent == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider4;
      View divider4 = ViewBindings.findChildViewById(rootView, R.id.divider4);
      if (divider4 == null) {
        break missingId;
      }

      id = R.id.iconsLayout;
      ConstraintLayout iconsLayout = ViewBindings.findChildViewById(rootView, R.id.iconsLayout);
      if (iconsLayout == null) {
        break missingId;
      }

      id = R.id.imageData;
      ImageView imageData = ViewBindings.findChildViewById(rootView, R.id.imageData);
      if (imageData == null) {
        break missingId;
      }

      id = R.id.imageGo3;
      ImageView imageGo3 = ViewBindings.findChildViewById(rootView, R.id.imageGo3);
      if (imageGo3 == null) {
        break missingId;
      }

      id = R.id.imageMinutes;
      ImageView imageMinutes = ViewBindings.findChildViewById(rootView, R.id.imageMinutes);
      if (imageMinutes == null) {
        break missingId;
      }

      id = R.id.imageSms;
      ImageView imageSms = ViewBindings.findChildViewById(rootView, R.id.imageSms);
      if (imageSms == null) {
        break missingId;
      }

      id = R.id.inputBirthday;
      Tele2Input inputBirthday = ViewBindings.findChildViewById(rootView, R.id.inputBirthday);
      if (inputBirthday == null) {
        break missingId;
      }

      id = R.id.inputBirthdayClick;
      View inputBirthdayClick = ViewBindings.findChildViewById(rootView, R.id.inputBirthdayClick);
      if (inputBirthdayClick == null) {
        break missingId;
      }

      id = R.id.inputBirthdayContainer;
      Tele2TextInputLayout inputBirthdayContainer = ViewBindings.findChildViewById(rootView, R.id.inputBirthdayContainer);
      if (inputBirthdayContainer == null) {
        break missingId;
      }

      id = R.id.inputPersonalCode;
      Tele2Input inputPersonalCode = ViewBindings.findChildViewById(rootView, R.id.inputPersonalCode);
      if (inputPersonalCode == null) {
        break missingId;
      }

      id = R.id.inputPersonalCodeContainer;
      Tele2TextInputLayout inputPersonalCodeContainer = ViewBindings.findChildViewById(rootView, R.id.inputPersonalCodeContainer);
      if (inputPersonalCodeContainer == null) {
        break missingId;
      }

      id = R.id.switchAdditionalAgreement;
      Switch switchAdditionalAgreement = ViewBindings.findChildViewById(rootView, R.id.switchAdditionalAgreement);
      if (switchAdditionalAgreement == null) {
        break missingId;
      }

      id = R.id.tele2Toolbar;
      Tele2Toolbar tele2Toolbar = ViewBindings.findChildViewById(rootView, R.id.tele2Toolbar);
      if (tele2Toolbar == null) {
        break missingId;
      }

      id = R.id.textAdditionalAgreement;
      TextView textAdditionalAgreement = ViewBindings.findChildViewById(rootView, R.id.textAdditionalAgreement);
      if (textAdditionalAgreement == null) {
        break missingId;
      }

      id = R.id.textAdditionalAgreementLabel;
      TextView textAdditionalAgreementLabel = ViewBindings.findChildViewById(rootView, R.id.textAdditionalAgreementLabel);
      if (textAdditionalAgreementLabel == null) {
        break missingId;
      }

      id = R.id.textData;
      TextView textData = ViewBindings.findChildViewById(rootView, R.id.textData);
      if (textData == null) {
        break missingId;
      }

      id = R.id.textDiscountedPrice;
      TextView textDiscountedPrice = ViewBindings.findChildViewById(rootView, R.id.textDiscountedPrice);
      if (textDiscountedPrice == null) {
        break missingId;
      }

      id = R.id.textInoutsDisplayLabel;
      TextView textInoutsDisplayLabel = ViewBindings.findChildViewById(rootView, R.id.textInoutsDisplayLabel);
      if (textInoutsDisplayLabel == null) {
        break missingId;
      }

      id = R.id.textMinutes;
      TextView textMinutes = ViewBindings.findChildViewById(rootView, R.id.textMinutes);
      if (textMinutes == null) {
        break missingId;
      }

      id = R.id.textPerMonth;
      TextView textPerMonth = ViewBindings.findChildViewById(rootView, R.id.textPerMonth);
      if (textPerMonth == null) {
        break missingId;
      }

      id = R.id.textPrice;
      TextView textPrice = ViewBindings.findChildViewById(rootView, R.id.textPrice);
      if (textPrice == null) {
        break missingId;
      }

      id = R.id.textSms;
      TextView textSms = ViewBindings.findChildViewById(rootView, R.id.textSms);
      if (textSms == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, R.id.textTitle);
      if (textTitle == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only after every lookup, so a missing id is reported
      // before a wrong root type would be.
      return new OrderPlanBinding((RelativeLayout) rootView, appBarLayout, buttonBack, buttonOrder,
          containerAgreements, containerContent, containerEmailDisplay, containerScrollContent,
          divider, divider4, iconsLayout, imageData, imageGo3, imageMinutes, imageSms,
          inputBirthday, inputBirthdayClick, inputBirthdayContainer, inputPersonalCode,
          inputPersonalCodeContainer, switchAdditionalAgreement, tele2Toolbar,
          textAdditionalAgreement, textAdditionalAgreementLabel, textData, textDiscountedPrice,
          textInoutsDisplayLabel, textMinutes, textPerMonth, textPrice, textSms, textTitle);
    }
    // id still holds the failed lookup. getResourceName gives the package:type/entry form, for
    // example "Missing required view with ID: <package>:id/textPrice".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
