/*
 * Exposes the exit image, title, subtitle and subtitle prefix of an already inflated header view
 * rooted in a ConstraintLayout. There is no inflate method, so the caller inflates or includes the
 * layout and passes its root to bind. bind finds the four children in order and throws naming the
 * first missing id.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.npdconcept.android.tele2.postpaid.R;

import lv.tele2.app.ui.widget.Tele2TextView;

import androidx.viewbinding.ViewBindings;

public final class TitleHeaderBinding {
    @NonNull private final ConstraintLayout root;

    @NonNull public final ImageView exitImage;
    /**
     * Typed as the custom text view class, unlike subtitle and title, which are plain TextViews.
     * The ids are subTitlePrefixView, subTitleView and titleView, so the field names differ from
     * the ids.
     */
    @NonNull public final Tele2TextView subtitlePrefix;
    @NonNull public final TextView subtitle;
    @NonNull public final TextView title;

    private TitleHeaderBinding(@NonNull ConstraintLayout root, @NonNull ImageView exitImage,
                               @NonNull Tele2TextView subtitlePrefix, @NonNull TextView subtitle,
                               @NonNull TextView title) {
      this.root = root;
      this.exitImage = exitImage;
      this.subtitlePrefix = subtitlePrefix;
      this.subtitle = subtitle;
      this.title = title;
    }

    @NonNull
    public ConstraintLayout getRoot() {
      return root;
    }

    @NonNull
    public static TitleHeaderBinding bind(@NonNull View rootView) {
      // Each failed lookup leaves the block with the id of the missing view.
      int id;
      // A failed lookup leaves this block with id still holding the missing view's id, so later
      // lookups are skipped.
      missingId: {
        id = R.id.exitImage;
        ImageView exitImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (exitImage == null) {
          break missingId;
        }

        id = R.id.subTitlePrefixView;
        Tele2TextView subtitlePrefix = (Tele2TextView) ViewBindings.findChildViewById(rootView, id);
        if (subtitlePrefix == null) {
          break missingId;
        }

        id = R.id.subTitleView;
        TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (subtitle == null) {
          break missingId;
        }

        id = R.id.titleView;
        TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (title == null) {
          break missingId;
        }

        // The root cast happens only after all four lookups succeed, so a missing child is
        // reported first.
        return new TitleHeaderBinding((ConstraintLayout) rootView, exitImage, subtitlePrefix,
            subtitle, title);
      }
      // Turns the numeric id into its resource name for the exception message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
