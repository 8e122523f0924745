/*
 * Binds a layout whose root is itself a Button, so rootView and button both refer to that one
 * view. inflate builds the layout and passes its root to bind, which checks for null and casts. No
 * child lookups take place.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.npdconcept.android.tele2.postpaid.R;

public final class ItemProductFilterBinding {
  @NonNull
  private final Button rootView;

  @NonNull
  public final Button button;

  private ItemProductFilterBinding(@NonNull Button rootView, @NonNull Button button) {
    this.rootView = rootView;
    this.button = button;
  }

  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the Button itself rather than parent, so the cast in bind applies to
    // the right view.
    View root = inflater.inflate(R.layout.item_product_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductFilterBinding bind(@NonNull View rootView) {
    // Without this check a null would pass both casts and be stored in both fields, because
    // casting null does not throw.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    Button button = (Button) rootView;

    return new ItemProductFilterBinding((Button) rootView, button);
  }
}
