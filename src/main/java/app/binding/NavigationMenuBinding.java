/*
 * Exposes the menu item container, navigation button and title of an already inflated navigation
 * menu view rooted in a ConstraintLayout. There is no inflate method, so the caller must inflate
 * or include the layout itself and pass its root to bind. bind finds the three children in order
 * and throws naming the first missing id.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.npdconcept.android.tele2.postpaid.R;

import androidx.viewbinding.ViewBindings;

public final class NavigationMenuBinding {
    @NonNull private final ConstraintLayout root;

    @NonNull public final LinearLayout menuItems;
    @NonNull public final ImageView navigationButton;
    @NonNull public final TextView titleView;

    private NavigationMenuBinding(@NonNull ConstraintLayout root, @NonNull LinearLayout menuItems,
                                  @NonNull ImageView navigationButton,
                                  @NonNull TextView titleView) {
      this.root = root;
      this.menuItems = menuItems;
      this.navigationButton = navigationButton;
      this.titleView = titleView;
    }

    @NonNull
    public ConstraintLayout getRoot() {
      return root;
    }

    @NonNull
    public static NavigationMenuBinding bind(@NonNull View rootView) {
      // Each failed lookup leaves the block with the id of the missing view.
      int id;
      // Each failed lookup leaves this block with id still holding the missing view's id, and the
      // remaining lookups are skipped.
      missingId: {
        id = R.id.menuItems;
        LinearLayout menuItems = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (menuItems == null) {
          break missingId;
        }

        id = R.id.navigationButton;
        ImageView navigationButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (navigationButton == null) {
          break missingId;
        }

        id = R.id.titleView;
        TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (titleView == null) {
          break missingId;
        }

        // The root cast happens only after all lookups succeed, so a missing child is reported
        // even when the root type is also wrong.
        return new NavigationMenuBinding((ConstraintLayout) rootView, menuItems, navigationButton,
            titleView);
      }
      // Turns the missing numeric id into its resource name for the exception message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
