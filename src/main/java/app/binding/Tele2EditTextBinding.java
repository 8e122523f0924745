/*
 * Holds the custom text input layout that is the root of the edit text widget layout, and the
 * input view found inside it. inflate builds the layout and passes the root to bind. bind looks up
 * the single child by id and throws naming that id if it is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.npdconcept.android.tele2.postpaid.R;

import lv.tele2.app.ui.widget.Tele2Input;
import lv.tele2.app.ui.widget.Tele2TextInputLayout;
import androidx.viewbinding.ViewBindings;

public final class Tele2EditTextBinding {
  /**
   * The bound view itself, which must be the custom input layout type or the cast in bind fails.
   */
  private final Tele2TextInputLayout rootView;

  public final Tele2Input input;

  private Tele2EditTextBinding(Tele2TextInputLayout rootView, Tele2Input input) {
    this.rootView = rootView;
    this.input = input;
  }

  public Tele2TextInputLayout getRoot() {
    return rootView;
  }

  public static Tele2EditTextBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so parent only supplies layout parameters; a null parent with
    // attachToParent true makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.widget_tele2_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static Tele2EditTextBinding bind(View rootView) {
    // Looks up the required child; if it is missing, it is reported by its resource name.
    int id;
    missingId: {
      id = R.id.textInput;
      Tele2Input input = (Tele2Input) ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      // Reached only after the input is found; the root cast throws ClassCastException if the
      // layout's top view is another type.
      return new Tele2EditTextBinding((Tele2TextInputLayout) rootView, input);
    }
    // Only reached by the break above, so id is always textInput here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
