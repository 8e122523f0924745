/*
 * Binds the controller_login_options layout, a LinearLayout root that contains a Switch and a
 * toolbar view. inflate creates the tree, and bind resolves the two children by ID, failing with
 * the resource name of the missing ID if either is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.viewbinding.ViewBindings;

import com.npdconcept.android.tele2.postpaid.R;

import lv.tele2.app.common.Tele2Toolbar;

public final class LoginOptionsBinding {
    private final LinearLayout rootView;

    public final Switch biometricSwitch;

    public final LinearLayout container;

    public final Tele2Toolbar toolbar;

    private LoginOptionsBinding(LinearLayout rootView, Switch biometricSwitch,
            LinearLayout container, Tele2Toolbar toolbar) {
        this.rootView = rootView;
        this.biometricSwitch = biometricSwitch;
        this.container = container;
        this.toolbar = toolbar;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * When attachToParent is true, parent must be non-null, because the root is added to it after
     * inflation.
     */
    public static LoginOptionsBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.controller_login_options, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LoginOptionsBinding bind(View rootView) {
        // Each lookup records its ID first so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.biometricSwitch;
            Switch biometricSwitch = (Switch) ViewBindings.findChildViewById(rootView, R.id.biometricSwitch);
            if (biometricSwitch == null) {
                break missingId;
            }

            // container is the root itself rather than a child, so no ID is recorded or checked
            // for it; it and rootView always end up as the same object. A root that is not a
            // LinearLayout throws ClassCastException here, before the toolbar lookup runs.
            LinearLayout container = (LinearLayout) rootView;

            id = R.id.tele2Toolbar;
            Tele2Toolbar toolbar = (Tele2Toolbar) ViewBindings.findChildViewById(rootView, R.id.tele2Toolbar);
            if (toolbar == null) {
                break missingId;
            }

            return new LoginOptionsBinding((LinearLayout) rootView, biometricSwitch, container,
                    toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
