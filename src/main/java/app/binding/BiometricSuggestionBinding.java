/*
 * Wraps the biometric suggestion layout in a holder with typed references to its switch and its
 * next button. inflate builds the view tree and passes the root to bind. bind looks up each child
 * by id and either returns a holder with both views set or throws for the first one it cannot
 * find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;

import com.npdconcept.android.tele2.postpaid.R;

import lv.tele2.app.ui.widget.Tele2Button;

import androidx.viewbinding.ViewBindings;

public final class BiometricSuggestionBinding {
  private final LinearLayout rootView;

  public final Switch biometricSwitch;

  public final Tele2Button nextButton;

  private BiometricSuggestionBinding(LinearLayout rootView, Switch biometricSwitch,
      Tele2Button nextButton) {
    this.rootView = rootView;
    this.biometricSwitch = biometricSwitch;
    this.nextButton = nextButton;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflation runs with attachment off, and the root is added by hand only when asked. parent may
   * then be null when attachToParent is false, but must not be null when it is true.
   */
  public static BiometricSuggestionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_login_biometric_suggestion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BiometricSuggestionBinding bind(View rootView) {
    // id holds the view being looked up, reported if it is missing.
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the first view not found.
    // For example, if the switch is present but the button is absent, id holds R.id.nextButton
    // when the break runs, and the message names that view. Views after the first missing one are
    // never checked.
    missingId: {
      id = R.id.biometricSwitch;
      Switch biometricSwitch = (Switch) ViewBindings.findChildViewById(rootView, R.id.biometricSwitch);
      if (biometricSwitch == null) {
        break missingId;
      }

      id = R.id.nextButton;
      Tele2Button nextButton = (Tele2Button) ViewBindings.findChildViewById(rootView, R.id.nextButton);
      if (nextButton == null) {
        break missingId;
      }

      return new BiometricSuggestionBinding((LinearLayout) rootView, biometricSwitch, nextButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
