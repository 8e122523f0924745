/*
 * ButterKnife binding for PolicyItem.ViewHolder; ButterKnife.bind finds it by the holder's binary
 * class name plus _ViewBinding. The constructor looks up sixteen views in the item layout and
 * stores them in the holder's package-private fields. unbind sets the same sixteen fields to null
 * and marks the binding as cleared.
 */
package lv.tele2.app.menu.services.carinsurance.policy;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.npdconcept.android.tele2.postpaid.R;

import lv.tele2.app.ui.widget.HorizontalKeyValueView;
import lv.tele2.app.ui.widget.Tele2TextView;

import butterknife.internal.Utils;

public class PolicyItem$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind.
     */
    private PolicyItem.ViewHolder holder;

    public PolicyItem$ViewHolder_ViewBinding(PolicyItem.ViewHolder holder, View view) {
        this.holder = holder;
        // Each typed lookup throws when the id is missing from the layout or the view has another
        // type, and names the field in its message.
        holder.avatarView = Utils.findRequiredViewAsType(view, R.id.avatar, "field 'avatarView'", Tele2TextView.class);
        holder.expandIndicatorIcon = Utils.findRequiredViewAsType(view, R.id.expand_indicator, "field 'expandIndicatorIcon'", ImageView.class);
        holder.policyNoView = Utils.findRequiredViewAsType(view, R.id.policy_no, "field 'policyNoView'", HorizontalKeyValueView.class);
        holder.insuranceTypeView = Utils.findRequiredViewAsType(view, R.id.insurance_type, "field 'insuranceTypeView'", HorizontalKeyValueView.class);
        // Field names and ids differ in places: contractStatView comes from start_date and
        // editTextView from day_off, and PolicyItem puts the vehicle VIN into certificateNoView.
        holder.contractStatView = Utils.findRequiredViewAsType(view, R.id.start_date, "field 'contractStatView'", HorizontalKeyValueView.class);
        holder.contractEndView = Utils.findRequiredViewAsType(view, R.id.end_date, "field 'contractEndView'", HorizontalKeyValueView.class);
        holder.monthlyPaymentView = Utils.findRequiredViewAsType(view, R.id.monthly_payment, "field 'monthlyPaymentView'", HorizontalKeyValueView.class);
        holder.brandView = Utils.findRequiredViewAsType(view, R.id.brand, "field 'brandView'", HorizontalKeyValueView.class);
        holder.modelView = Utils.findRequiredViewAsType(view, R.id.model, "field 'modelView'", HorizontalKeyValueView.class);
        holder.manufactureDateView = Utils.findRequiredViewAsType(view, R.id.manufacture_date, "field 'manufactureDateView'", HorizontalKeyValueView.class);
        holder.certificateNoView = Utils.findRequiredViewAsType(view, R.id.certificate_no, "field 'certificateNoView'", HorizontalKeyValueView.class);
        holder.terminateContractView = Utils.findRequiredViewAsType(view, R.id.terminate_contract, "field 'terminateContractView'", Tele2TextView.class);
        holder.titleView = Utils.findRequiredViewAsType(view, com.npdconcept.android.tele2.postpaid.R.id.title, "field 'titleView'", Tele2TextView.class);
        // These three are untyped View lookups, so only the view's presence is checked, not its
        // class.
        holder.groupHeader = Utils.findRequiredView(view, R.id.group_header, "field 'groupHeader'");
        holder.childView = Utils.findRequiredView(view, R.id.child_view, "field 'childView'");
        holder.editTextView = Utils.findRequiredView(view, R.id.day_off, "field 'editTextView'");
    }

    @Override
    public void unbind() {
        PolicyItem.ViewHolder holder = this.holder;
        // Calling unbind a second time throws IllegalStateException.
        if (holder == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.holder = null;
        holder.avatarView = null;
        holder.expandIndicatorIcon = null;
        holder.policyNoView = null;
        holder.insuranceTypeView = null;
        holder.contractStatView = null;
        holder.contractEndView = null;
        holder.monthlyPaymentView = null;
        holder.brandView = null;
        holder.modelView = null;
        holder.manufactureDateView = null;
        holder.certificateNoView = null;
        holder.terminateContractView = null;
        holder.titleView = null;
        holder.groupHeader = null;
        holder.childView = null;
        holder.editTextView = null;
    }
}
