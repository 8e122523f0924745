/*
 * Binds the item_filter_with_drawable layout, whose root is itself a Button, so there are no child
 * lookups. bind only checks the root for null and casts it, and inflate creates the layout and
 * passes it to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.npdconcept.android.tele2.postpaid.R;

/**
 * A view binding class for the following layout {@code R.layout.item_filter_with_drawable}.
 */
public final class FilterButtonBinding {
    @NonNull private final Button root;

    /**
     * Refers to the same object as root, because both fields are filled from the one cast of
     * rootView.
     */
    @NonNull public final Button button;

    private FilterButtonBinding(@NonNull Button root, @NonNull Button button) {
      this.root = root;
      this.button = button;
    }

    @NonNull
    public Button getRoot() {
      return root;
    }

    @NonNull
    public static FilterButtonBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflates detached. With attachToParent true the parent must not be null, because addView
      // is called on it.
      View root = inflater.inflate(R.layout.item_filter_with_drawable, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static FilterButtonBinding bind(@NonNull View rootView) {
      // An explicit check despite the annotation: casting null would succeed, so without this
      // check a null root would produce a binding with null fields instead of failing here with
      // the message rootView.
      if (rootView == null) {
        throw new NullPointerException("rootView");
      }

      Button button = (Button) rootView;
      return new FilterButtonBinding((Button) rootView, button);
    }
}
