/*
 * Binds the activity_help_on_road layout: a LinearLayout root holding an app bar with a toolbar, a
 * ChangeHandlerFrameLayout, and a no-vehicles container with two text views. Three entry points
 * lead to the same bind: the one-argument inflate with no parent, the three-argument inflate, and
 * bind called directly on an existing view. bind resolves six child ids in order and throws naming
 * the first one that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bluelinelabs.conductor.ChangeHandlerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.npdconcept.android.tele2.postpaid.R;

import lv.tele2.app.common.Tele2Toolbar;

import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for the following layout {@code R.layout.activity_help_on_road}.
 */
public final class ElroVikBinding {
    @NonNull private final LinearLayout root;

    @NonNull public final AppBarLayout appBarLayout;
    @NonNull public final ChangeHandlerFrameLayout changeHandler;
    @NonNull public final ConstraintLayout containerNoVehicles;
    /**
     * Looked up under an id whose name differs from the field name. The same holds for
     * containerNoVehiclesText, which comes from textHorNotAvailable.
     */
    @NonNull public final Tele2Toolbar toolbar;
    @NonNull public final TextView containerNoVehiclesText;
    @NonNull public final TextView textView4;

    private ElroVikBinding(@NonNull LinearLayout root, @NonNull AppBarLayout appBarLayout,
                              @NonNull ChangeHandlerFrameLayout changeHandler,
                              @NonNull ConstraintLayout containerNoVehicles,
                              @NonNull Tele2Toolbar toolbar,
                              @NonNull TextView containerNoVehiclesText,
                              @NonNull TextView textView4) {
      this.root = root;
      this.appBarLayout = appBarLayout;
      this.changeHandler = changeHandler;
      this.containerNoVehicles = containerNoVehicles;
      this.toolbar = toolbar;
      this.containerNoVehiclesText = containerNoVehiclesText;
      this.textView4 = textView4;
    }

    @NonNull
    public LinearLayout getRoot() {
      return root;
    }

    /**
     * Passes a null parent with attachToParent false. The false skips addView, so the null parent
     * is never dereferenced.
     */
    @NonNull
    public static ElroVikBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static ElroVikBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflates detached so a parent, when given, only supplies layout parameters. Attaching
      // requires a non-null parent, because addView is called on it.
      View root = inflater.inflate(R.layout.activity_help_on_road, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static ElroVikBinding bind(@NonNull View rootView) {
      // Each failed lookup leaves the block with the id of the missing view.
      int id;
      // Each failed lookup breaks out of this block with id holding the missing view's id, and
      // later lookups are skipped.
      missingId: {
        id = R.id.appBarLayout;
        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
        if (appBarLayout == null) {
          break missingId;
        }

        id = R.id.changeHandler;
        ChangeHandlerFrameLayout changeHandler = (ChangeHandlerFrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (changeHandler == null) {
          break missingId;
        }

        id = R.id.containerNoVehicles;
        ConstraintLayout containerNoVehicles = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (containerNoVehicles == null) {
          break missingId;
        }

        id = R.id.tele2Toolbar;
        Tele2Toolbar toolbar = (Tele2Toolbar) ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
          break missingId;
        }

        id = R.id.textHorNotAvailable;
        TextView containerNoVehiclesText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (containerNoVehiclesText == null) {
          break missingId;
        }

        id = R.id.textView4;
        TextView textView4 = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (textView4 == null) {
          break missingId;
        }

        // The root is cast only after all six lookups succeed, so a missing child is reported
        // before a wrong root type would be.
        return new ElroVikBinding((LinearLayout) rootView, appBarLayout, changeHandler,
            containerNoVehicles, toolbar, containerNoVehiclesText, textView4);
      }
      // getResourceName gives the readable name of the missing id for the exception message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
