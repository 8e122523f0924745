/*
 * Binds one invoice delivery type row, a LinearLayout with a radio button and a title text view.
 * inflate creates item_invoice_delivery_type detached, adds it to parent only when asked and
 * passes it to bind, which casts the root and finds both children, throwing on the first absent
 * one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.npdconcept.android.tele2.postpaid.R;

public final class InvoiceDeliveryTypeBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same LinearLayout as rootView and getRoot; bind obtains it by casting the root, not by an ID
   * lookup.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final MaterialRadioButton radioButton;

  @NonNull
  public final TextView title;

  private InvoiceDeliveryTypeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout root, @NonNull MaterialRadioButton radioButton,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.root = root;
    this.radioButton = radioButton;
    this.title = title;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvoiceDeliveryTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_invoice_delivery_type, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it; with false,
    // parent serves the inflater only for layout parameters.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvoiceDeliveryTypeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // The cast runs before id is assigned, so a root of another class escapes as
      // ClassCastException instead of the missing-view message.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.radioButton;
      MaterialRadioButton radioButton = ViewBindings.findChildViewById(rootView, R.id.radioButton);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        break missingId;
      }

      return new InvoiceDeliveryTypeBinding((LinearLayout) rootView, root, radioButton, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
