/*
 * Links the activity_main layout, whose root is a FrameLayout, to typed fields for that root, a
 * ChangeHandlerFrameLayout and a LoadingView. The inflate overloads create the layout, optionally
 * add it to a parent and then hand it to bind. bind checks that both children exist before
 * building the instance.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBindings;

import com.bluelinelabs.conductor.ChangeHandlerFrameLayout;
import com.npdconcept.android.tele2.postpaid.R;

import lv.tele2.app.auth.loading.LoadingView;

public final class MainActivityBinding {
    private final FrameLayout rootView;

    public final ChangeHandlerFrameLayout changeHandler;

    public final FrameLayout container;

    /**
     * Like changeHandler, this field is never null, because bind throws before construction if
     * either view is missing.
     */
    public final LoadingView loadingView;

    private MainActivityBinding(FrameLayout rootView, FrameLayout container, ChangeHandlerFrameLayout changeHandler,
            LoadingView loadingView) {
        this.rootView = rootView;
        this.container = container;
        this.changeHandler = changeHandler;
        this.loadingView = loadingView;
    }

    public static MainActivityBinding bind(View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        missingId: {
            // The root itself becomes container without a lookup. A root that is not a FrameLayout
            // throws ClassCastException here, before any child is checked.
            FrameLayout container = (FrameLayout) rootView;

            id = R.id.changeHandler;
            ChangeHandlerFrameLayout changeHandler = ViewBindings.findChildViewById(rootView, R.id.changeHandler);
            if (changeHandler == null) {
                break missingId;
            }

            id = R.id.loadingView;
            LoadingView loadingView = ViewBindings.findChildViewById(rootView, R.id.loadingView);
            if (loadingView == null) {
                break missingId;
            }

            return new MainActivityBinding((FrameLayout) rootView, container, changeHandler, loadingView);
        }

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static MainActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates with attachToRoot false and adds the root by hand afterwards. The parent
     * still supplies layout params when it is non-null. A true attachToParent needs a non-null
     * parent, because addView is called on it.
     */
    public static MainActivityBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public FrameLayout getRoot() {
        return rootView;
    }

}
