/*
 * Wraps R.layout.widget_tele2_spinner, whose root is itself the spinner, so bind needs no child
 * lookup.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatSpinner;

import com.npdconcept.android.tele2.postpaid.R;

public final class Tele2SpinnerBinding {
  private final AppCompatSpinner root;

  public final AppCompatSpinner spinner;

  private Tele2SpinnerBinding(AppCompatSpinner root, AppCompatSpinner spinner) {
    this.root = root;
    this.spinner = spinner;
  }

  public AppCompatSpinner getRoot() {
    return root;
  }

  /**
   * Rejects null explicitly, then casts the root, so a root that is not an AppCompatSpinner throws
   * ClassCastException. root and spinner end up as the same object.
   */
  public static Tele2SpinnerBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    AppCompatSpinner spinner = (AppCompatSpinner) rootView;

    return new Tele2SpinnerBinding((AppCompatSpinner) rootView, spinner);
  }

  public static Tele2SpinnerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // With attachToRoot false, inflate returns the spinner itself rather than parent.
    View root = inflater.inflate(R.layout.widget_tele2_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
