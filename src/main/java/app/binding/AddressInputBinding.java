/*
 * Turns the controller_address_input layout into one object holding typed references to its seven
 * required child views. inflate builds the layout and passes its root to bind. bind looks up each
 * child by id in a fixed order, then either returns a filled binding or throws naming the first id
 * it could not find. The constructor is private, so bind is the only way an instance is made.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.appbar.AppBarLayout;
import com.npdconcept.android.tele2.postpaid.R;
import com.npdconcept.android.tele2.postpaid.R;

import lv.tele2.app.common.Tele2Toolbar;
import lv.tele2.app.ui.widget.addressedit.AddressEditView;
import androidx.viewbinding.ViewBindings;

public final class AddressInputBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonSave;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Tele2Toolbar toolbar;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final AddressEditView addressEditView;

  private AddressInputBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull Button buttonCancel, @NonNull Button buttonSave, @NonNull Guideline guideline,
      @NonNull Tele2Toolbar toolbar, @NonNull TextView textSubtitle,
      @NonNull AddressEditView addressEditView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.buttonCancel = buttonCancel;
    this.buttonSave = buttonSave;
    this.guideline = guideline;
    this.toolbar = toolbar;
    this.textSubtitle = textSubtitle;
    this.addressEditView = addressEditView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressInputBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating with false makes inflate return the layout root rather than the parent, so bind
    // receives the view it expects; attaching to parent is done separately below.
    View root = inflater.inflate(R.layout.controller_address_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressInputBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup, so a break leaves it holding the id that failed. If
      // appBarLayout and buttonCancel are found but buttonSave is not, id is R.id.buttonSave and
      // the later views are never searched.
      id = R.id.appBarLayout;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, R.id.appBarLayout);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.buttonCancel;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, R.id.buttonCancel);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.buttonSave;
      Button buttonSave = ViewBindings.findChildViewById(rootView, R.id.buttonSave);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, R.id.guideline);
      if (guideline == null) {
        break missingId;
      }

      // The toolbar field is filled from the tele2Toolbar id, just as appBar is filled from
      // appBarLayout.
      id = R.id.tele2Toolbar;
      Tele2Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.tele2Toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.textSubtitle;
      TextView textSubtitle = ViewBindings.findChildViewById(rootView, R.id.textSubtitle);
      if (textSubtitle == null) {
        break missingId;
      }

      id = R.id.viewAddressEdit;
      AddressEditView addressEditView = ViewBindings.findChildViewById(rootView, R.id.viewAddressEdit);
      if (addressEditView == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeds; a root of another type fails here with
      // ClassCastException rather than with the missing-view error.
      return new AddressInputBinding((ConstraintLayout) rootView, appBar, buttonCancel, buttonSave,
          guideline, toolbar, textSubtitle, addressEditView);
    }
    // Reached only through a break; the resource name makes the message readable instead of
    // showing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
