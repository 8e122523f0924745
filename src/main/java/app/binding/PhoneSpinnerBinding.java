/*
 * Binds R.layout.widget_tele2_spinner_phone, a FrameLayout root holding one AppCompatSpinner, to a
 * holder; inflate builds the tree and bind checks that the spinner is present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatSpinner;

import androidx.viewbinding.ViewBindings;

import com.npdconcept.android.tele2.postpaid.R;

public final class PhoneSpinnerBinding {
  private final FrameLayout root;

  public final AppCompatSpinner spinner;

  private PhoneSpinnerBinding(FrameLayout root, AppCompatSpinner spinner) {
    this.root = root;
    this.spinner = spinner;
  }

  public FrameLayout getRoot() {
    return root;
  }

  /**
   * With only one required child there is no labeled block, and a null lookup throws at once,
   * naming spinner. A rootView that is not a FrameLayout passes the lookup and then fails the cast
   * with ClassCastException.
   */
  public static PhoneSpinnerBinding bind(View rootView) {
    AppCompatSpinner spinner = (AppCompatSpinner) ViewBindings.findChildViewById(rootView, R.id.spinner);
    if (spinner == null) {
      String missingId = rootView.getResources().getResourceName(R.id.spinner);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new PhoneSpinnerBinding((FrameLayout) rootView, spinner);
  }

  public static PhoneSpinnerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_tele2_spinner_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
