/*
 * Binds the users spinner layout, a ConstraintLayout root with one required child spinner, from a
 * view the caller already inflated. There is no inflate and no getRoot, so only spinnerUsers is
 * reachable from outside.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.npdconcept.android.tele2.postpaid.R;

import lv.tele2.app.ui.widget.spinner.AppSpinnerView;
import androidx.viewbinding.ViewBindings;

public final class UsersSpinnerBinding {
    private final ConstraintLayout rootView;
    public final AppSpinnerView spinnerUsers;

    private UsersSpinnerBinding(ConstraintLayout constraintLayout, AppSpinnerView appSpinnerView) {
        this.rootView = constraintLayout;
        this.spinnerUsers = appSpinnerView;
    }

    public static UsersSpinnerBinding bind(View view) {
        // With a single lookup, no id tracking is needed and the message names spinnerUsers
        // directly. The root cast happens only after the spinner is found.
        AppSpinnerView appSpinnerView = (AppSpinnerView) ViewBindings.findChildViewById(view, R.id.spinnerUsers);
        if (appSpinnerView != null) {
            return new UsersSpinnerBinding((ConstraintLayout) view, appSpinnerView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.spinnerUsers)));
    }
}
