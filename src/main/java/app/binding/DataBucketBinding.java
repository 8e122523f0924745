/*
 * Binds the item_data_bucket layout, a ConstraintLayout root with two button widgets and three
 * text views, to typed final fields. inflate creates the view tree and hands it to bind. bind
 * resolves each child by ID and builds the instance, throwing if any child is absent, so callers
 * can use every field without null checks.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.npdconcept.android.tele2.postpaid.R;

import lv.tele2.app.ui.widget.Tele2Button;
import lv.tele2.app.ui.widget.Tele2TextView;

public final class DataBucketBinding {
    private final ConstraintLayout rootView;

    public final Tele2Button expandButton;

    public final Tele2Button orderButton;

    public final Tele2TextView planDescription;

    public final Tele2TextView planName;

    public final TextView price;

    private DataBucketBinding(ConstraintLayout rootView, Tele2Button expandButton,
            Tele2Button orderButton, Tele2TextView planDescription, Tele2TextView planName,
            TextView price) {
        this.rootView = rootView;
        this.expandButton = expandButton;
        this.orderButton = orderButton;
        this.planDescription = planDescription;
        this.planName = planName;
        this.price = price;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with attachToRoot false, so the parent only supplies layout parameters, then adds
     * the view itself when attachToParent is true; parent must be non-null in that case, or
     * addView throws NullPointerException.
     */
    public static DataBucketBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_data_bucket, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks expandButton, orderButton, planDescription, planName and price in that order and
     * reports the first one that is absent. For example, a layout that lacks only price fails with
     * the price resource name after the four earlier lookups succeed.
     */
    public static DataBucketBinding bind(View rootView) {
        // Each lookup records its ID first so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.expandButton;
            Tele2Button expandButton = (Tele2Button) ViewBindings.findChildViewById(rootView, R.id.expandButton);
            if (expandButton == null) {
                break missingId;
            }

            id = R.id.orderButton;
            Tele2Button orderButton = (Tele2Button) ViewBindings.findChildViewById(rootView, R.id.orderButton);
            if (orderButton == null) {
                break missingId;
            }

            id = R.id.planDescription;
            Tele2TextView planDescription = (Tele2TextView) ViewBindings.findChildViewById(rootView, R.id.planDescription);
            if (planDescription == null) {
                break missingId;
            }

            id = R.id.planName;
            Tele2TextView planName = (Tele2TextView) ViewBindings.findChildViewById(rootView, R.id.planName);
            if (planName == null) {
                break missingId;
            }

            id = R.id.price;
            TextView price = (TextView) ViewBindings.findChildViewById(rootView, R.id.price);
            if (price == null) {
                break missingId;
            }

            // The root cast happens last, so a root of the wrong class throws ClassCastException
            // only after every child was found.
            return new DataBucketBinding((ConstraintLayout) rootView, expandButton, orderButton,
                    planDescription, planName, price);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
