/*
 * Links the activity_pin layout, whose root is a FrameLayout, to typed fields for the root, a
 * ChangeHandlerFrameLayout and a LoadingView. Either inflate overload leads to bind, which checks
 * both children before calling the private constructor. getRoot returns the inflated root view.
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

public final class PinActivityBinding {
    private final FrameLayout rootView;

    public final ChangeHandlerFrameLayout changeHandler;

    public final FrameLayout container;

    public final LoadingView loadingView;

    private PinActivityBinding(FrameLayout rootView, FrameLayout container,
            ChangeHandlerFrameLayout changeHandler, LoadingView loadingView) {
        this.rootView = rootView;
        this.container = container;
        this.changeHandler = changeHandler;
        this.loadingView = loadingView;
    }

    public static PinActivityBinding bind(View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        missingId: {
            // The root is cast before any lookup, so a root of the wrong type fails with
            // ClassCastException before a missing child could be reported.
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

            return new PinActivityBinding((FrameLayout) rootView, container, changeHandler, loadingView);
        }

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static PinActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always passes false to inflate and adds the root afterwards only when asked. A non-null
     * parent still shapes the root's layout params. When attachToParent is true, parent must not
     * be null.
     */
    public static PinActivityBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_pin, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public FrameLayout getRoot() {
        return rootView;
    }

}
