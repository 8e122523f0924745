/*
 * Holds typed references to the views of one screen layout, so callers can reach each widget
 * without their own lookups. Callers either call inflate, which inflates the layout and hands the
 * new root to bind, or call bind directly on a view that already holds that layout. bind looks up
 * each required child by id in a fixed order, stops at the first one that is absent, and reports
 * that id by name in a NullPointerException. Only when every lookup succeeds does it call the
 * private constructor, which stores the root and each child in final fields, so a built instance
 * never has a null field.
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
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.npdconcept.android.tele2.postpaid.R;

import androidx.viewbinding.ViewBindings;
import lv.tele2.app.common.Tele2Toolbar;
import lv.tele2.app.ui.widget.AppTextView;
import lv.tele2.app.ui.widget.Tele2Input;
import lv.tele2.app.ui.widget.Tele2NestedScrollView;
import lv.tele2.app.ui.widget.Tele2TextInputLayout;

public final class InvoiceInsuranceOrderBinding {
  /**
   * The layout root is kept private and exposed through getRoot, typed as RelativeLayout because
   * bind casts the root to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public field is assigned once in the constructor from a lookup result that bind has
   * already checked for null, so callers need no null checks.
   */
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

  @NonNull
  public final Tele2NestedScrollView containerScrollContent;

  @NonNull
  public final View divider;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final ImageView imageAdditionalInfo;

  @NonNull
  public final ImageView imageGo3;

  @NonNull
  public final ImageView imageInfo;

  @NonNull
  public final Switch switchAdditionalAgreement;

  @NonNull
  public final Switch switchDefaultAgreement;

  @NonNull
  public final Switch switchInsuranceAgreement;

  @NonNull
  public final Tele2Toolbar tele2Toolbar;

  @NonNull
  public final TextView textAdditionalAgreement;

  @NonNull
  public final TextView textAdditionalAgreementLabel;

  @NonNull
  public final TextView textAdditionalInfo;

  @NonNull
  public final TextView textDefaultAgreement;

  @NonNull
  public final TextView textDescription;

  /**
   * textDiscountedPrice and textPrice use AppTextView rather than TextView, and the casts in bind
   * require exactly that class or a subclass under their ids.
   */
  @NonNull
  public final AppTextView textDiscountedPrice;

  @NonNull
  public final TextView textEmailDisplayLabel;

  @NonNull
  public final TextView textGo3AccountInfo;

  @NonNull
  public final Tele2Input textInputEmail;

  @NonNull
  public final Tele2TextInputLayout textInputLayoutEmail;

  @NonNull
  public final TextView textInsuranceAgreement;

  @NonNull
  public final TextView textPerMonth;

  @NonNull
  public final AppTextView textPrice;

  @NonNull
  public final TextView textTitle;

  /**
   * Bound like the other children; this class sets no content on the ComposeView.
   */
  @NonNull
  public final ComposeView viewSuccess;

  /**
   * Private, so instances come only from bind; it performs no checks and relies on bind having
   * rejected every null first. Parameter order must match the argument list in bind, since many
   * parameters share a type and a swap would still compile while putting the wrong view in a
   * field.
   */
  private InvoiceInsuranceOrderBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Button buttonBack, @NonNull Button buttonOrder,
      @NonNull ConstraintLayout containerAgreements, @NonNull ConstraintLayout containerContent,
      @NonNull ConstraintLayout containerEmailDisplay,
      @NonNull Tele2NestedScrollView containerScrollContent, @NonNull View divider,
      @NonNull View divider2, @NonNull View divider3, @NonNull View divider4,
      @NonNull ImageView imageAdditionalInfo, @NonNull ImageView imageGo3,
      @NonNull ImageView imageInfo, @NonNull Switch switchAdditionalAgreement,
      @NonNull Switch switchDefaultAgreement, @NonNull Switch switchInsuranceAgreement,
      @NonNull Tele2Toolbar tele2Toolbar, @NonNull TextView textAdditionalAgreement,
      @NonNull TextView textAdditionalAgreementLabel, @NonNull TextView textAdditionalInfo,
      @NonNull TextView textDefaultAgreement, @NonNull TextView textDescription,
      @NonNull AppTextView textDiscountedPrice, @NonNull TextView textEmailDisplayLabel,
      @NonNull TextView textGo3AccountInfo, @NonNull Tele2Input textInputEmail,
      @NonNull Tele2TextInputLayout textInputLayoutEmail, @NonNull TextView textInsuranceAgreement,
      @NonNull TextView textPerMonth, @NonNull AppTextView textPrice, @NonNull TextView textTitle,
      @NonNull ComposeView viewSuccess) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.buttonBack = buttonBack;
    this.buttonOrder = buttonOrder;
    this.containerAgreements = containerAgreements;
    this.containerContent = containerContent;
    this.containerEmailDisplay = containerEmailDisplay;
    this.containerScrollContent = containerScrollContent;
    this.divider = divider;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.imageAdditionalInfo = imageAdditionalInfo;
    this.imageGo3 = imageGo3;
    this.imageInfo = imageInfo;
    this.switchAdditionalAgreement = switchAdditionalAgreement;
    this.switchDefaultAgreement = switchDefaultAgreement;
    this.switchInsuranceAgreement = switchInsuranceAgreement;
    this.tele2Toolbar = tele2Toolbar;
    this.textAdditionalAgreement = textAdditionalAgreement;
    this.textAdditionalAgreementLabel = textAdditionalAgreementLabel;
    this.textAdditionalInfo = textAdditionalInfo;
    this.textDefaultAgreement = textDefaultAgreement;
    this.textDescription = textDescription;
    this.textDiscountedPrice = textDiscountedPrice;
    this.textEmailDisplayLabel = textEmailDisplayLabel;
    this.textGo3AccountInfo = textGo3AccountInfo;
    this.textInputEmail = textInputEmail;
    this.textInputLayoutEmail = textInputLayoutEmail;
    this.textInsuranceAgreement = textInsuranceAgreement;
    this.textPerMonth = textPerMonth;
    this.textPrice = textPrice;
    this.textTitle = textTitle;
    this.viewSuccess = viewSuccess;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvoiceInsuranceOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout's own root while
    // still using a non-null parent to build its layout params; passing true would return parent
    // instead, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.controller_invoice_insurance_order, parent, false);
    // Attachment is done by hand so the returned binding still wraps the layout root; with
    // attachToParent true, a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the inflated root whether or not it was attached, so a missing view throws
    // after the root may already be in parent.
    return bind(root);
  }

  @NonNull
  public static InvoiceInsuranceOrderBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed.
    int id;
    // Each lookup breaks out of this block on a null result; the block ends with a return, so
    // reaching the code after it always means a view was missing.
    missingId: {
      id = R.id.appBarLayout;
      // findChildViewById searches the children of rootView, not rootView itself, and the cast to
      // the declared type means a view of the wrong class under this id throws ClassCastException
      // rather than the missing-view message.
      AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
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

      id = R.id.containerScrollContent;
      // The scroll container uses the app's own scroll view class, so the layout must declare that
      // class or a subclass under containerScrollContent or the cast fails.
      Tele2NestedScrollView containerScrollContent = (Tele2NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (containerScrollContent == null) {
        break missingId;
      }

      id = R.id.divider;
      // No cast here, since the field is typed as plain View and any view class under this id
      // binds.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.divider4;
      View divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      id = R.id.imageAdditionalInfo;
      ImageView imageAdditionalInfo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageAdditionalInfo == null) {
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

      id = R.id.switchAdditionalAgreement;
      Switch switchAdditionalAgreement = (Switch) ViewBindings.findChildViewById(rootView, id);
      if (switchAdditionalAgreement == null) {
        break missingId;
      }

      id = R.id.switchDefaultAgreement;
      Switch switchDefaultAgreement = (Switch) ViewBindings.findChildViewById(rootView, id);
      if (switchDefaultAgreement == null) {
        break missingId;
      }

      id = R.id.switchInsuranceAgreement;
      Switch switchInsuranceAgreement = (Switch) ViewBindings.findChildViewById(rootView, id);
      if (switchInsuranceAgreement == null) {
        break missingId;
      }

      id = R.id.tele2Toolbar;
      Tele2Toolbar tele2Toolbar = (Tele2Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (tele2Toolbar == null) {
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

      id = R.id.textAdditionalInfo;
      TextView textAdditionalInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textAdditionalInfo == null) {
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
      AppTextView textDiscountedPrice = (AppTextView) ViewBindings.findChildViewById(rootView, id);
      if (textDiscountedPrice == null) {
        break missingId;
      }

      id = R.id.textEmailDisplayLabel;
      TextView textEmailDisplayLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textEmailDisplayLabel == null) {
        break missingId;
      }

      id = R.id.textGo3AccountInfo;
      TextView textGo3AccountInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textGo3AccountInfo == null) {
        break missingId;
      }

      id = R.id.textInputEmail;
      // Both the email input and its input layout are required; a layout that drops either one
      // fails bind at this point.
      Tele2Input textInputEmail = (Tele2Input) ViewBindings.findChildViewById(rootView, id);
      if (textInputEmail == null) {
        break missingId;
      }

      id = R.id.textInputLayoutEmail;
      Tele2TextInputLayout textInputLayoutEmail = (Tele2TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutEmail == null) {
        break missingId;
      }

      id = R.id.textInsuranceAgreement;
      TextView textInsuranceAgreement = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textInsuranceAgreement == null) {
        break missingId;
      }

      id = R.id.textPerMonth;
      TextView textPerMonth = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textPerMonth == null) {
        break missingId;
      }

      id = R.id.textPrice;
      AppTextView textPrice = (AppTextView) ViewBindings.findChildViewById(rootView, id);
      if (textPrice == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // This is the last lookup; order only matters for which id is reported when several are
      // missing, since the first absent one in this sequence wins.
      id = R.id.viewSuccess;
      ComposeView viewSuccess = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (viewSuccess == null) {
        break missingId;
      }

      // The root cast happens only after all children are found, so a root of the wrong type with
      // every child present throws ClassCastException here.
      return new InvoiceInsuranceOrderBinding((RelativeLayout) rootView, appBarLayout, buttonBack,
          buttonOrder, containerAgreements, containerContent, containerEmailDisplay,
          containerScrollContent, divider, divider2, divider3, divider4, imageAdditionalInfo,
          imageGo3, imageInfo, switchAdditionalAgreement, switchDefaultAgreement,
          switchInsuranceAgreement, tele2Toolbar, textAdditionalAgreement,
          textAdditionalAgreementLabel, textAdditionalInfo, textDefaultAgreement, textDescription,
          textDiscountedPrice, textEmailDisplayLabel, textGo3AccountInfo, textInputEmail,
          textInputLayoutEmail, textInsuranceAgreement, textPerMonth, textPrice, textTitle,
          viewSuccess);
    }
    // getResourceName turns the numeric id into its full resource name, a string of the form
    // package:id/buttonBack when buttonBack was the first missing view, so the message names the
    // layout entry rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown even though no null was dereferenced, so callers catching
    // by type should expect this class.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
