/*
 * Takes an already inflated attention-message view and gathers its image, more button and title
 * into one holder, with the root cast to ConstraintLayout. bind is the only way to build an
 * instance, and it either returns a holder with all three children set or throws.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.npdconcept.android.tele2.postpaid.R;

import lv.tele2.app.ui.widget.Tele2TextView;

public final class AttentionMessageBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView attentionImage;

  @NonNull
  public final Tele2TextView moreButton;

  @NonNull
  public final Tele2TextView titleView;

  private AttentionMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView attentionImage, @NonNull Tele2TextView moreButton,
      @NonNull Tele2TextView titleView) {
    this.rootView = rootView;
    this.attentionImage = attentionImage;
    this.moreButton = moreButton;
    this.titleView = titleView;
  }

  @NonNull
  public static AttentionMessageBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Every lookup first writes its ID to id, so a break leaves id naming the child that failed;
    // the return inside the block skips the error path below.
    missingId: {
      id = R.id.attentionImage;
      ImageView attentionImage = ViewBindings.findChildViewById(rootView, R.id.attentionImage);
      if (attentionImage == null) {
        break missingId;
      }

      id = R.id.moreButton;
      Tele2TextView moreButton = ViewBindings.findChildViewById(rootView, R.id.moreButton);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.titleView;
      Tele2TextView titleView = ViewBindings.findChildViewById(rootView, R.id.titleView);
      if (titleView == null) {
        break missingId;
      }

      return new AttentionMessageBinding((ConstraintLayout) rootView, attentionImage, moreButton,
          titleView);
    }
    // Example: with the title missing but the other two present, id is R.id.titleView and the
    // message ends with a name of the form package:id/titleView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
