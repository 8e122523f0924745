/*
 * Binds a header view rooted in a ConstraintLayout that holds an image view, a plain View and a
 * LinearLayout. bind resolves each child by ID and throws with the resource name of the first
 * missing ID. Only bind is offered, so the caller supplies a root that is already inflated.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.npdconcept.android.tele2.postpaid.R;

public final class SpinnerHeaderBinding {
    private final ConstraintLayout rootView;

    public final ImageView expandImageView;

    public final View popupAnchor;

    public final LinearLayout spinnerHeader;

    private SpinnerHeaderBinding(ConstraintLayout rootView, ImageView expandImageView,
            View popupAnchor, LinearLayout spinnerHeader) {
        this.rootView = rootView;
        this.expandImageView = expandImageView;
        this.popupAnchor = popupAnchor;
        this.spinnerHeader = spinnerHeader;
    }

    public static SpinnerHeaderBinding bind(View rootView) {
        // Each lookup records its ID first so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.expandImageView;
            ImageView expandImageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.expandImageView);
            if (expandImageView == null) {
                break missingId;
            }

            id = R.id.popupAnchor;
            // popupAnchor is kept as a plain View with no cast, so a widget of any class under
            // that ID is accepted; only its absence makes bind fail.
            View popupAnchor = ViewBindings.findChildViewById(rootView, R.id.popupAnchor);
            if (popupAnchor == null) {
                break missingId;
            }

            id = R.id.spinnerHeader;
            LinearLayout spinnerHeader = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.spinnerHeader);
            if (spinnerHeader == null) {
                break missingId;
            }

            // The ConstraintLayout cast runs only after all three children were found, so a root
            // of another class fails here with ClassCastException rather than on the missing-view
            // path.
            return new SpinnerHeaderBinding((ConstraintLayout) rootView, expandImageView,
                    popupAnchor, spinnerHeader);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
