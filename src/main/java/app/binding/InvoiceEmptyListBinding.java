/*
 * Binds the empty invoice list layout: a ConstraintLayout root with an image and an empty-state
 * text. Only bind is offered. It takes a view that is already inflated, casts the root and looks
 * up the two children by id. If a child is missing, it throws a NullPointerException naming the
 * first one it did not find.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.npdconcept.android.tele2.postpaid.R;

import lv.tele2.app.ui.widget.Tele2TextView;
import androidx.viewbinding.ViewBindings;

public final class InvoiceEmptyListBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same view as rootView; it comes from casting the root, not from a lookup.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ImageView image;

  @NonNull
  public final Tele2TextView emptyText;

  private InvoiceEmptyListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull ImageView image,
      @NonNull Tele2TextView emptyText) {
    this.rootView = rootView;
    this.layout = layout;
    this.image = image;
    this.emptyText = emptyText;
  }

  @NonNull
  public static InvoiceEmptyListBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by resource name.
    int id;
    missingId: {
      // The cast comes before both lookups, so a root of another type fails with
      // ClassCastException before any missing-view check runs.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.imageView4;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.textInvoiceEmptyList;
      Tele2TextView emptyText = (Tele2TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // If imageView4 is missing, id is left as R.id.imageView4 and the text view is never
      // searched.
      return new InvoiceEmptyListBinding((ConstraintLayout) rootView, layout, image, emptyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
