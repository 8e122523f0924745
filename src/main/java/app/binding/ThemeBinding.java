/*
 * Binds the view_theme layout: a LinearLayout root with three choices, dark, light and system,
 * each made of a LinearLayout row plus a MaterialRadioButton. inflate creates the layout detached,
 * optionally attaches it, and calls bind. bind finds the six children in order and throws naming
 * the first missing id, so a returned binding always has all three pairs.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.npdconcept.android.tele2.postpaid.R;

import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for the following layout {@code R.layout.view_theme}.
 */
public final class ThemeBinding {
    @NonNull private final LinearLayout root;

    /**
     * bind only stores the rows and radio buttons. Any link between a row and its radio button, or
     * among the three radio buttons, is left to the code that uses this binding.
     */
    @NonNull public final LinearLayout darkButton;
    @NonNull public final MaterialRadioButton darkRadioButton;
    @NonNull public final LinearLayout lightButton;
    @NonNull public final MaterialRadioButton lightRadioButton;
    @NonNull public final LinearLayout systemButton;
    @NonNull public final MaterialRadioButton systemRadioButton;

    /**
     * Parameters alternate between row and radio button. All three rows share a type, as do the
     * three radio buttons, so a swapped argument in the call from bind would compile.
     */
    private ThemeBinding(@NonNull LinearLayout root, @NonNull LinearLayout darkButton,
                         @NonNull MaterialRadioButton darkRadioButton,
                         @NonNull LinearLayout lightButton,
                         @NonNull MaterialRadioButton lightRadioButton,
                         @NonNull LinearLayout systemButton,
                         @NonNull MaterialRadioButton systemRadioButton) {
      this.root = root;
      this.darkButton = darkButton;
      this.darkRadioButton = darkRadioButton;
      this.lightButton = lightButton;
      this.lightRadioButton = lightRadioButton;
      this.systemButton = systemButton;
      this.systemRadioButton = systemRadioButton;
    }

    @NonNull
    public LinearLayout getRoot() {
      return root;
    }

    @NonNull
    public static ThemeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflates detached so the parent only supplies layout parameters. Attaching requires a
      // non-null parent.
      View root = inflater.inflate(R.layout.view_theme, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static ThemeBinding bind(@NonNull View rootView) {
      // Each failed lookup leaves the block with the id of the missing view.
      int id;
      // Each failed lookup breaks out with id still holding the missing view's id. For example, a
      // missing lightButton is reported and the three later lookups are skipped.
      missingId: {
        id = R.id.darkButton;
        LinearLayout darkButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (darkButton == null) {
          break missingId;
        }

        id = R.id.darkRadioButton;
        MaterialRadioButton darkRadioButton = (MaterialRadioButton) ViewBindings.findChildViewById(rootView, id);
        if (darkRadioButton == null) {
          break missingId;
        }

        id = R.id.lightButton;
        LinearLayout lightButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (lightButton == null) {
          break missingId;
        }

        id = R.id.lightRadioButton;
        MaterialRadioButton lightRadioButton = (MaterialRadioButton) ViewBindings.findChildViewById(rootView, id);
        if (lightRadioButton == null) {
          break missingId;
        }

        id = R.id.systemButton;
        LinearLayout systemButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (systemButton == null) {
          break missingId;
        }

        id = R.id.systemRadioButton;
        MaterialRadioButton systemRadioButton = (MaterialRadioButton) ViewBindings.findChildViewById(rootView, id);
        if (systemRadioButton == null) {
          break missingId;
        }

        // The root cast comes last, so any missing child is reported before a wrong root type
        // could throw.
        return new ThemeBinding((LinearLayout) rootView, darkButton, darkRadioButton, lightButton,
            lightRadioButton, systemButton, systemRadioButton);
      }
      // getResourceName makes the missing id readable in the exception message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
