/*
 * Looks up the ten child views of a plan details card by resource id and keeps them in public
 * final fields, so callers reach each view without further lookups. bind() is the only way to get
 * an instance. It fetches the views in a fixed order and either returns a complete binding or
 * throws, so none of the ten view fields is ever null. getRoot() hands back the same view that
 * bind() searched.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.npdconcept.android.tele2.postpaid.R;

import lv.tele2.app.ui.widget.Tele2TextView;

/**
 * Binding for the plan details face of an available plan card (the included plan details).
 */
public final class PlanDetailsBinding {
    /**
     * The view passed to bind(). It is searched here, not inflated, and getRoot() returns it
     * unchanged.
     */
    private final View rootView;

    public final Button buttonOrderConfirm;

    public final CompoundButton switchConfirmOrderConditions;

    public final TextView textConfirmOrderContitions;

    public final TextView textCurrentPrice;

    public final TextView textData;

    public final TextView textMinutes;

    public final TextView textOldPrice;

    public final Tele2TextView textPackageInformation;

    public final TextView textPlanTitle;

    public final TextView textSms;

    /**
     * Private, so that only bind() can create an instance, and only after every lookup has found
     * its view.
     */
    private PlanDetailsBinding(View rootView, Button buttonOrderConfirm,
            CompoundButton switchConfirmOrderConditions, TextView textConfirmOrderContitions,
            TextView textCurrentPrice, TextView textData, TextView textMinutes, TextView textOldPrice,
            Tele2TextView textPackageInformation, TextView textPlanTitle, TextView textSms) {
        this.rootView = rootView;
        this.buttonOrderConfirm = buttonOrderConfirm;
        this.switchConfirmOrderConditions = switchConfirmOrderConditions;
        this.textConfirmOrderContitions = textConfirmOrderContitions;
        this.textCurrentPrice = textCurrentPrice;
        this.textData = textData;
        this.textMinutes = textMinutes;
        this.textOldPrice = textOldPrice;
        this.textPackageInformation = textPackageInformation;
        this.textPlanTitle = textPlanTitle;
        this.textSms = textSms;
    }

    public View getRoot() {
        return rootView;
    }

    public static PlanDetailsBinding bind(View rootView) {
        // Holds the id looked up last. When a lookup fails, the block is left with this still set,
        // so the error names the first missing view in the lookup order.
        int id;
        // Labeled block: each break skips the return and falls through to the error path below.
        // The string below has the same name as the label, which Java allows because labels and
        // variables live in separate namespaces.
        missingId: {
            id = R.id.buttonOrderConfirm;
            // findChildViewById searches inside rootView and returns null when no descendant has
            // the id. The result is cast to Button on assignment, so a view of another type with
            // this id throws ClassCastException.
            Button buttonOrderConfirm = ViewBindings.findChildViewById(rootView, id);
            if (buttonOrderConfirm == null) {
                break missingId;
            }
            id = R.id.switchConfirmOrderConditions;
            CompoundButton switchConfirmOrderConditions = ViewBindings.findChildViewById(rootView, id);
            if (switchConfirmOrderConditions == null) {
                break missingId;
            }
            id = R.id.textConfirmOrderContitions;
            TextView textConfirmOrderContitions = ViewBindings.findChildViewById(rootView, id);
            if (textConfirmOrderContitions == null) {
                break missingId;
            }
            id = R.id.textCurrentPrice;
            TextView textCurrentPrice = ViewBindings.findChildViewById(rootView, id);
            if (textCurrentPrice == null) {
                break missingId;
            }
            id = R.id.textData;
            TextView textData = ViewBindings.findChildViewById(rootView, id);
            if (textData == null) {
                break missingId;
            }
            id = R.id.textMinutes;
            TextView textMinutes = ViewBindings.findChildViewById(rootView, id);
            if (textMinutes == null) {
                break missingId;
            }
            id = R.id.textOldPrice;
            TextView textOldPrice = ViewBindings.findChildViewById(rootView, id);
            if (textOldPrice == null) {
                break missingId;
            }
            id = R.id.textPackageInformation;
            Tele2TextView textPackageInformation = ViewBindings.findChildViewById(rootView, id);
            if (textPackageInformation == null) {
                break missingId;
            }
            id = R.id.textPlanTitle;
            TextView textPlanTitle = ViewBindings.findChildViewById(rootView, id);
            if (textPlanTitle == null) {
                break missingId;
            }
            id = R.id.textSms;
            TextView textSms = ViewBindings.findChildViewById(rootView, id);
            if (textSms == null) {
                break missingId;
            }
            // Reached only when all ten lookups found a view.
            return new PlanDetailsBinding(rootView, buttonOrderConfirm, switchConfirmOrderConditions,
                    textConfirmOrderContitions, textCurrentPrice, textData, textMinutes, textOldPrice,
                    textPackageInformation, textPlanTitle, textSms);
        }
        // Example: if textData is missing, id is R.id.textData here, and getResourceName returns
        // its full name in the form package:id/textData.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning a partial binding. The message ends with the resource name
        // built above.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
