/*
 * Gives typed access to a contact information form: email and phone inputs with their layouts, an
 * address editor, two consent switches, a save button and a ComposeView, all under a scroll-view
 * root. Callers either use inflate, which inflates the layout resource and then calls bind, or
 * call bind on a tree that is already inflated. Both return the same set of references. Every
 * field is final and set once in the private constructor, so a binding never changes after bind
 * returns.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.legacy.widget.Space;

import com.npdconcept.android.tele2.postpaid.R;

import lv.tele2.app.ui.widget.Tele2Input;
import lv.tele2.app.ui.widget.Tele2NestedScrollView;
import lv.tele2.app.ui.widget.Tele2TextInputLayout;
import lv.tele2.app.ui.widget.Tele2TextView;
import lv.tele2.app.ui.widget.TitleSubtitleSwitchAlt;
import lv.tele2.app.ui.widget.addressedit.AddressEditView;

import androidx.viewbinding.ViewBindings;

public final class ContactInformationBinding {
  /**
   * Private and exposed only through getRoot, typed as the scroll view so callers need no cast.
   */
  private final Tele2NestedScrollView rootView;

  public final Button buttonSave;

  public final LinearLayout containerConsents;

  public final LinearLayout containerContactInfo;

  public final LinearLayout containerContent;

  public final LinearLayout containerScrollViewRoot;

  public final Tele2Input inputEmail;

  public final Tele2TextInputLayout inputLayoutEmail;

  public final Tele2TextInputLayout inputLayoutPhoneInput;

  public final Tele2Input inputPhoneNumber;

  public final Tele2TextView labelAddress;

  /**
   * Bound like any other child: a layout without this spacer makes bind throw, even though the
   * spacer holds no content.
   */
  public final Space spacer;

  public final TitleSubtitleSwitchAlt switchLocationData;

  public final TitleSubtitleSwitchAlt switchUsePersonalData;

  public final Tele2TextView userName;

  public final AddressEditView viewAddressEdit;

  public final ComposeView viewSuccess;

  /**
   * Private, so bind is the only way to build an instance, and every argument has already passed
   * its null check there.
   */
  private ContactInformationBinding(Tele2NestedScrollView rootView,
      Button buttonSave, LinearLayout containerConsents,
      LinearLayout containerContactInfo, LinearLayout containerContent,
      LinearLayout containerScrollViewRoot, Tele2Input inputEmail,
      Tele2TextInputLayout inputLayoutEmail,
      Tele2TextInputLayout inputLayoutPhoneInput, Tele2Input inputPhoneNumber,
      Tele2TextView labelAddress, Space spacer,
      TitleSubtitleSwitchAlt switchLocationData,
      TitleSubtitleSwitchAlt switchUsePersonalData, Tele2TextView userName,
      AddressEditView viewAddressEdit, ComposeView viewSuccess) {
    this.rootView = rootView;
    this.buttonSave = buttonSave;
    this.containerConsents = containerConsents;
    this.containerContactInfo = containerContactInfo;
    this.containerContent = containerContent;
    this.containerScrollViewRoot = containerScrollViewRoot;
    this.inputEmail = inputEmail;
    this.inputLayoutEmail = inputLayoutEmail;
    this.inputLayoutPhoneInput = inputLayoutPhoneInput;
    this.inputPhoneNumber = inputPhoneNumber;
    this.labelAddress = labelAddress;
    this.spacer = spacer;
    this.switchLocationData = switchLocationData;
    this.switchUsePersonalData = switchUsePersonalData;
    this.userName = userName;
    this.viewAddressEdit = viewAddressEdit;
    this.viewSuccess = viewSuccess;
  }

  public Tele2NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * parent goes to the inflater only so it can supply layout params for the root, and attachToRoot
   * is always false there; the root is then added through addView when attachToParent is true. A
   * null parent therefore works only with attachToParent false, because addView on null throws.
   */
  public static ContactInformationBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.controller_contact_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a layout missing a required child throws even though the
    // root may already sit inside parent.
    return bind(root);
  }

  /**
   * Searches only below rootView, so the root itself is never matched by id. It is cast to
   * Tele2NestedScrollView only in the final return, and a root of another type throws
   * ClassCastException there, after all lookups succeed.
   */
  public static ContactInformationBinding bind(View rootView) {
    // Looks up every required child in turn; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.buttonSave;
      // A view found under this id but of another class fails the cast with ClassCastException,
      // not the NullPointerException used for absent views.
      Button buttonSave = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.containerConsents;
      LinearLayout containerConsents = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerConsents == null) {
        break missingId;
      }

      id = R.id.containerContactInfo;
      LinearLayout containerContactInfo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerContactInfo == null) {
        break missingId;
      }

      id = R.id.containerContent;
      LinearLayout containerContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerContent == null) {
        break missingId;
      }

      id = R.id.containerScrollViewRoot;
      LinearLayout containerScrollViewRoot = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerScrollViewRoot == null) {
        break missingId;
      }

      id = R.id.inputEmail;
      Tele2Input inputEmail = (Tele2Input) ViewBindings.findChildViewById(rootView, id);
      if (inputEmail == null) {
        break missingId;
      }

      id = R.id.inputLayoutEmail;
      Tele2TextInputLayout inputLayoutEmail = (Tele2TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutEmail == null) {
        break missingId;
      }

      id = R.id.inputLayoutPhoneInput;
      Tele2TextInputLayout inputLayoutPhoneInput =
          (Tele2TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutPhoneInput == null) {
        break missingId;
      }

      id = R.id.inputPhoneNumber;
      Tele2Input inputPhoneNumber = (Tele2Input) ViewBindings.findChildViewById(rootView, id);
      if (inputPhoneNumber == null) {
        break missingId;
      }

      id = R.id.labelAddress;
      Tele2TextView labelAddress = (Tele2TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelAddress == null) {
        break missingId;
      }

      id = R.id.spacer;
      Space spacer = (Space) ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.switchLocationData;
      TitleSubtitleSwitchAlt switchLocationData =
          (TitleSubtitleSwitchAlt) ViewBindings.findChildViewById(rootView, id);
      if (switchLocationData == null) {
        break missingId;
      }

      id = R.id.switchUsePersonalData;
      TitleSubtitleSwitchAlt switchUsePersonalData =
          (TitleSubtitleSwitchAlt) ViewBindings.findChildViewById(rootView, id);
      if (switchUsePersonalData == null) {
        break missingId;
      }

      id = R.id.userName;
      Tele2TextView userName = (Tele2TextView) ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.viewAddressEdit;
      AddressEditView viewAddressEdit = (AddressEditView) ViewBindings.findChildViewById(rootView, id);
      if (viewAddressEdit == null) {
        break missingId;
      }

      id = R.id.viewSuccess;
      ComposeView viewSuccess = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (viewSuccess == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list exactly. Several neighbours
      // share a type, so swapping inputEmail with inputPhoneNumber, or the two switches, would
      // still build but bind the wrong views.
      return new ContactInformationBinding((Tele2NestedScrollView) rootView, buttonSave,
          containerConsents, containerContactInfo, containerContent, containerScrollViewRoot,
          inputEmail, inputLayoutEmail, inputLayoutPhoneInput, inputPhoneNumber, labelAddress,
          spacer, switchLocationData, switchUsePersonalData, userName, viewAddressEdit,
          viewSuccess);
    }
    // Reached only by a break, with id left at the lookup that failed. getResourceName turns it
    // into a package:id/name string, so a missing spacer yields a message ending in id/spacer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
