/*
 * Binds the policy view layout. inflate creates R.layout.view_policy and passes its root to bind,
 * which requires a RecyclerEmptyView child with R.id.recycler_view and wraps it together with the
 * root LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.npdconcept.android.tele2.postpaid.R;

import lv.tele2.app.ui.widget.RecyclerEmptyView;

import androidx.viewbinding.ViewBindings;

public final class PolicyViewBinding {
    private final LinearLayout rootView;

    public final RecyclerEmptyView recyclerView;

    private PolicyViewBinding(
        LinearLayout rootView,
        RecyclerEmptyView recyclerView
    ) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    public static PolicyViewBinding bind(View view) {
        // missing required view exception
        RecyclerEmptyView recyclerView = (RecyclerEmptyView) ViewBindings.findChildViewById(view, R.id.recycler_view);
        // With a single lookup, no id tracker is needed; the constant id goes straight into the
        // message.
        if (recyclerView == null) {
            String resourceName = view.getResources().getResourceName(R.id.recycler_view);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        return new PolicyViewBinding((LinearLayout) view, recyclerView);
    }

    public static PolicyViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the layout root itself is returned; attaching, when requested,
        // is done by addView and needs a non-null parent.
        View root = inflater.inflate(R.layout.view_policy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
