/*
 * Binds a layout with a ConstraintLayout root to its Switch and its two TextViews. bind checks the
 * ids switchView, textSubTitle and textTitle in that order and throws, naming the first one it
 * cannot find. Otherwise it builds the instance.
 */
package app.binding;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.npdconcept.android.tele2.postpaid.R;

public final class SwitchItemBinding {
    private final ConstraintLayout rootView;

    public final Switch switchView;

    public final TextView textSubTitle;

    public final TextView textTitle;

    private SwitchItemBinding(ConstraintLayout rootView, Switch switchView, TextView textSubTitle,
            TextView textTitle) {
        this.rootView = rootView;
        this.switchView = switchView;
        this.textSubTitle = textSubTitle;
        this.textTitle = textTitle;
    }

    public static SwitchItemBinding bind(View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        missingId: {
            id = R.id.switchView;
            Switch switchView = ViewBindings.findChildViewById(rootView, R.id.switchView);
            if (switchView == null) {
                break missingId;
            }

            id = R.id.textSubTitle;
            TextView textSubTitle = ViewBindings.findChildViewById(rootView, R.id.textSubTitle);
            if (textSubTitle == null) {
                break missingId;
            }

            id = R.id.textTitle;
            TextView textTitle = ViewBindings.findChildViewById(rootView, R.id.textTitle);
            if (textTitle == null) {
                break missingId;
            }

            // Every child has already been found at this point, so the root cast is the only step
            // left that can fail.
            return new SwitchItemBinding((ConstraintLayout) rootView, switchView, textSubTitle, textTitle);
        }

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
