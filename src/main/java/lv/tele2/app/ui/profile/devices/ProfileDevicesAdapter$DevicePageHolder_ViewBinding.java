/*
 * Looks up each view of one device page by id and stores it in the matching DevicePageHolder
 * field, checked against the class given with the lookup; unbind later clears those fields again.
 */
package lv.tele2.app.ui.profile.devices;

import android.view.View;
import android.widget.TextView;

import bindings.ViewUtils;

import butterknife.Unbinder;

import com.npdconcept.android.tele2.postpaid.R;

import lv.tele2.app.ui.widget.MonthTextView;

public class ProfileDevicesAdapter$DevicePageHolder_ViewBinding implements Unbinder {
    private ProfileDevicesAdapter.DevicePageHolder target;

    /**
     * All five fields are filled here, before DevicePageHolder.bind can write text into them.
     */
    public ProfileDevicesAdapter$DevicePageHolder_ViewBinding(ProfileDevicesAdapter.DevicePageHolder target, View source) {
        this.target = target;

        target.deviceNameText = ViewUtils.findRequiredViewAsType(source, R.id.deviceNameText, "field 'deviceNameText'", TextView.class);
        target.paymentText = ViewUtils.findRequiredViewAsType(source, R.id.paymentText, "field 'paymentText'", TextView.class);
        target.contractEndText = ViewUtils.findRequiredViewAsType(source, R.id.contractEndText, "field 'contractEndText'", TextView.class);
        target.contractPeriodText = ViewUtils.findRequiredViewAsType(source, R.id.contractPeriodText, "field 'contractPeriodText'", MonthTextView.class);
        target.imeiText = ViewUtils.findRequiredViewAsType(source, R.id.imeiText, "field 'imeiText'", TextView.class);
    }

    @Override
    public void unbind() {
        // The stored target is cleared before the fields are, so a second unbind finds null and
        // throws; nulling the fields stops the holder from keeping the page views alive.
        ProfileDevicesAdapter.DevicePageHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.deviceNameText = null;
        target.paymentText = null;
        target.contractEndText = null;
        target.contractPeriodText = null;
        target.imeiText = null;
    }
}
