/*
 * Gives typed access to the views of the change-language layout, whose root is a LinearLayout
 * holding three containers, three radio buttons and one text view. inflate builds the view tree,
 * optionally attaches it to a parent and passes it to bind. bind looks up each child by id in a
 * fixed order, stops at the first one that is absent, and builds the binding only when all seven
 * are found. Callers that already have the inflated view can call bind directly, and getRoot
 * returns the view to place on screen.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.npdconcept.android.tele2.postpaid.R;
import com.npdconcept.android.tele2.postpaid.R;

import lv.tele2.app.ui.widget.Tele2TextView;
import androidx.viewbinding.ViewBindings;

public final class ChangeLanguageBinding {
  /**
   * Exposed only through getRoot; bind casts the passed view to LinearLayout, so a layout with
   * another root type fails with ClassCastException.
   */
  private final LinearLayout rootView;

  public final LinearLayout containerEnglish;

  public final LinearLayout containerLatvian;

  public final LinearLayout containerRussian;

  public final MaterialRadioButton radioButtonEnglish;

  public final MaterialRadioButton radioButtonLatvian;

  public final MaterialRadioButton radioButtonRussian;

  public final Tele2TextView textLatvian;

  /**
   * Private, so every instance comes from bind, which passes a found, non-null view for each
   * field.
   */
  private ChangeLanguageBinding(LinearLayout rootView, LinearLayout containerEnglish,
      LinearLayout containerLatvian, LinearLayout containerRussian,
      MaterialRadioButton radioButtonEnglish, MaterialRadioButton radioButtonLatvian,
      MaterialRadioButton radioButtonRussian, Tele2TextView textLatvian) {
    this.rootView = rootView;
    this.containerEnglish = containerEnglish;
    this.containerLatvian = containerLatvian;
    this.containerRussian = containerRussian;
    this.radioButtonEnglish = radioButtonEnglish;
    this.radioButtonLatvian = radioButtonLatvian;
    this.radioButtonRussian = radioButtonRussian;
    this.textLatvian = textLatvian;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ChangeLanguageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with false still lets parent supply layout params for the root, and attachment is
    // left to addView below; a null parent therefore works only when attachToParent is false.
    View root = inflater.inflate(R.layout.controller_change_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step writes id before its lookup, so on a break id names the first missing view in this
   * order. For example, if both earlier containers are found but containerRussian is not, id is
   * R.id.containerRussian when control leaves the block, and no later view is looked up.
   */
  public static ChangeLanguageBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.containerEnglish;
      // The search covers the views below rootView, and the cast throws ClassCastException if the
      // view under this id is of another class.
      LinearLayout containerEnglish = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerEnglish == null) {
        break missingId;
      }

      id = R.id.containerLatvian;
      LinearLayout containerLatvian = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerLatvian == null) {
        break missingId;
      }

      id = R.id.containerRussian;
      LinearLayout containerRussian = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerRussian == null) {
        break missingId;
      }

      id = R.id.radioButtonEnglish;
      MaterialRadioButton radioButtonEnglish = (MaterialRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioButtonEnglish == null) {
        break missingId;
      }

      id = R.id.radioButtonLatvian;
      MaterialRadioButton radioButtonLatvian = (MaterialRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioButtonLatvian == null) {
        break missingId;
      }

      id = R.id.radioButtonRussian;
      MaterialRadioButton radioButtonRussian = (MaterialRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioButtonRussian == null) {
        break missingId;
      }

      id = R.id.textLatvian;
      Tele2TextView textLatvian = (Tele2TextView) ViewBindings.findChildViewById(rootView, id);
      if (textLatvian == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the root cast runs last, so a wrong root
      // type surfaces only after every child was found.
      return new ChangeLanguageBinding((LinearLayout) rootView, containerEnglish, containerLatvian,
          containerRussian, radioButtonEnglish, radioButtonLatvian, radioButtonRussian,
          textLatvian);
    }
    // Turns the numeric id into its full resource name for the message; only one id is reported
    // even if several views are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
