/*
 * Collects typed references to the views of one layout whose root is a LinearLayout, so callers
 * look each view up only once. bind checks a fixed list of ids in order and stops at the first one
 * that cannot be found under the root, throwing an exception that names it. When every id is
 * found, bind passes the views to the private constructor. The fields are final, so the object
 * does not change after it is built.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.npdconcept.android.tele2.postpaid.R;

import lv.tele2.app.ui.widget.Tele2TextView;

public final class BindingInfoItemBinding {
    /**
     * Same object as rootLayout, since both are the view passed to bind cast to LinearLayout.
     */
    private final LinearLayout rootView;

    public final LinearLayout buttonBinding;

    public final LinearLayout rootLayout;

    public final LinearLayout containerBindingInfo;

    public final ImageView imageBindingExpand;

    public final Tele2TextView textPenaltyAmount;

    public final Tele2TextView textValidPeriod;

    private BindingInfoItemBinding(LinearLayout rootView, LinearLayout buttonBinding,
            LinearLayout rootLayout, LinearLayout containerBindingInfo,
            ImageView imageBindingExpand, Tele2TextView textPenaltyAmount,
            Tele2TextView textValidPeriod) {
        this.rootView = rootView;
        this.buttonBinding = buttonBinding;
        this.rootLayout = rootLayout;
        this.containerBindingInfo = containerBindingInfo;
        this.imageBindingExpand = imageBindingExpand;
        this.textPenaltyAmount = textPenaltyAmount;
        this.textValidPeriod = textValidPeriod;
    }

    /**
     * Each lookup searches the whole subtree under rootView, so views nested in inner containers
     * are still found. If a view under one of these ids has another type, the assignment fails
     * with ClassCastException instead of the missing-view error.
     */
    public static BindingInfoItemBinding bind(View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        missingId: {
            id = R.id.buttonBinding;
            LinearLayout buttonBinding = ViewBindings.findChildViewById(rootView, R.id.buttonBinding);
            if (buttonBinding == null) {
                break missingId;
            }

            // The root is used as rootLayout without a lookup. A root that is not a LinearLayout
            // therefore throws ClassCastException here, after buttonBinding has already been
            // checked.
            LinearLayout rootLayout = (LinearLayout) rootView;

            id = R.id.containerBindingInfo;
            LinearLayout containerBindingInfo = ViewBindings.findChildViewById(rootView, R.id.containerBindingInfo);
            if (containerBindingInfo == null) {
                break missingId;
            }

            id = R.id.imageBindingExpand;
            ImageView imageBindingExpand = ViewBindings.findChildViewById(rootView, R.id.imageBindingExpand);
            if (imageBindingExpand == null) {
                break missingId;
            }

            id = R.id.textPenaltyAmount;
            Tele2TextView textPenaltyAmount = ViewBindings.findChildViewById(rootView, R.id.textPenaltyAmount);
            if (textPenaltyAmount == null) {
                break missingId;
            }

            id = R.id.textValidPeriod;
            Tele2TextView textValidPeriod = ViewBindings.findChildViewById(rootView, R.id.textValidPeriod);
            if (textValidPeriod == null) {
                break missingId;
            }

            return new BindingInfoItemBinding((LinearLayout) rootView, buttonBinding, rootLayout, containerBindingInfo, imageBindingExpand, textPenaltyAmount, textValidPeriod);
        }

        // Reached only through break. id still holds the id that failed, and getResourceName turns
        // it into the full package:id/entry name, so a missing textValidPeriod gives a message
        // ending in id/textValidPeriod.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
