package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.npdconcept.android.tele2.postpaid.R;

import lv.tele2.app.ui.widget.Tele2NestedScrollView;

/**
 * Holds typed references to the views of one inflated layout. Instances come only from bind, which
 * checks every child view first, so no public field is ever null.
 */
public final class OrderFilterBinding {
    private final ConstraintLayout rootView;

    public final AppBarLayout appBar;

    public final Button buttonClear;

    public final Button buttonFilter;

    public final LinearLayout containerControlButtons;

    public final RecyclerView recyclerOrdering;

    public final RecyclerView recyclerStatuses;

    public final Tele2NestedScrollView scrollView;

    public final TextView textOrderHeader;

    public final TextView textStatusHeader;

    /**
     * Private so that no binding exists unless the lookups in bind succeeded. Two Buttons, two
     * RecyclerViews and two TextViews share types, so swapping arguments would still compile but
     * would bind views to the wrong fields.
     */
    private OrderFilterBinding(ConstraintLayout rootView, AppBarLayout appBar,
            Button buttonClear, Button buttonFilter, LinearLayout containerControlButtons,
            RecyclerView recyclerOrdering, RecyclerView recyclerStatuses,
            Tele2NestedScrollView scrollView, TextView textOrderHeader, TextView textStatusHeader) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.buttonClear = buttonClear;
        this.buttonFilter = buttonFilter;
        this.containerControlButtons = containerControlButtons;
        this.recyclerOrdering = recyclerOrdering;
        this.recyclerStatuses = recyclerStatuses;
        this.scrollView = scrollView;
        this.textOrderHeader = textOrderHeader;
        this.textStatusHeader = textStatusHeader;
    }

    /**
     * Looks up each required child under rootView and stops at the first one that is absent. The
     * root itself is cast, not looked up, so rootView must be a ConstraintLayout.
     */
    public static OrderFilterBinding bind(View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        // A break leaves this block with id set to the view that was not found. Only a full pass
        // reaches the return, so falling out of the block always means failure.
        missingId: {
            id = R.id.appBar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, R.id.appBar);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.buttonClear;
            Button buttonClear = ViewBindings.findChildViewById(rootView, R.id.buttonClear);
            if (buttonClear == null) {
                break missingId;
            }

            id = R.id.buttonFilter;
            Button buttonFilter = ViewBindings.findChildViewById(rootView, R.id.buttonFilter);
            if (buttonFilter == null) {
                break missingId;
            }

            id = R.id.containerControlButtons;
            LinearLayout containerControlButtons = ViewBindings.findChildViewById(rootView, R.id.containerControlButtons);
            if (containerControlButtons == null) {
                break missingId;
            }

            id = R.id.recyclerOrdering;
            RecyclerView recyclerOrdering = ViewBindings.findChildViewById(rootView, R.id.recyclerOrdering);
            if (recyclerOrdering == null) {
                break missingId;
            }

            id = R.id.recyclerStatuses;
            RecyclerView recyclerStatuses = ViewBindings.findChildViewById(rootView, R.id.recyclerStatuses);
            if (recyclerStatuses == null) {
                break missingId;
            }

            id = R.id.scrollView;
            Tele2NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, R.id.scrollView);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.textOrderHeader;
            TextView textOrderHeader = ViewBindings.findChildViewById(rootView, R.id.textOrderHeader);
            if (textOrderHeader == null) {
                break missingId;
            }

            id = R.id.textStatusHeader;
            TextView textStatusHeader = ViewBindings.findChildViewById(rootView, R.id.textStatusHeader);
            if (textStatusHeader == null) {
                break missingId;
            }

            // The cast runs here, after all lookups, so a root of the wrong type throws
            // ClassCastException only when every child exists.
            return new OrderFilterBinding((ConstraintLayout) rootView, appBar, buttonClear, buttonFilter, containerControlButtons, recyclerOrdering, recyclerStatuses, scrollView, textOrderHeader, textStatusHeader);
        }

        // Only the first missing id is named, because later views are never checked. Fixing one
        // missing view can expose the next.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
