/*
 * Binds the one required back button of the success view. When the layout lacks it, bind() throws
 * NullPointerException naming the id; otherwise getRoot() returns the searched view.
 */
package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.viewbinding.ViewBindings;

import com.npdconcept.android.tele2.postpaid.R;

/**
 * Binding for the success face of an available plan card (the included success view).
 */
public final class SuccessViewBinding {
    private final View rootView;

    public final Button buttonBack;

    private SuccessViewBinding(View rootView, Button buttonBack) {
        this.rootView = rootView;
        this.buttonBack = buttonBack;
    }

    public View getRoot() {
        return rootView;
    }

    public static SuccessViewBinding bind(View rootView) {
        // Searches only inside rootView and returns null when no descendant carries this id.
        Button buttonBack = ViewBindings.findChildViewById(rootView, R.id.buttonBack);
        if (buttonBack == null) {
            String missingId = rootView.getResources().getResourceName(R.id.buttonBack);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new SuccessViewBinding(rootView, buttonBack);
    }
}
