/*
 * Resolves the seven views the devices screen uses from its inflated layout and writes them into
 * ProfileDevicesController's fields; unbind nulls them again. devicesContent and noDeviceMessage
 * are taken as plain Views because the controller only toggles their visibility, while the others
 * are fetched as their concrete classes so calls such as setCount, setAdapter or expand can be
 * made on them.
 */
package lv.tele2.app.ui.profile.devices;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import bindings.ViewUtils;

import butterknife.Unbinder;

import com.npdconcept.android.tele2.postpaid.R;

import lv.tele2.app.common.Tele2Toolbar;
import lv.tele2.app.ui.infoblock.InfoBlockView;
import lv.tele2.app.ui.widget.PageIndicatorsView;
import lv.tele2.app.ui.widget.ussersspinner.UsersSpinnerView;

public class ProfileDevicesController_ViewBinding implements Unbinder {
    private ProfileDevicesController target;

    public ProfileDevicesController_ViewBinding(ProfileDevicesController target, View source) {
        this.target = target;

        target.tele2Toolbar = ViewUtils.findRequiredViewAsType(source, R.id.tele2Toolbar, "field 'tele2Toolbar'", Tele2Toolbar.class);
        target.devicesContent = ViewUtils.findRequiredView(source, R.id.devicesContent, "field 'devicesContent'");
        target.noDeviceMessage = ViewUtils.findRequiredView(source, R.id.noDeviceMessage, "field 'noDeviceMessage'");
        target.devicesPagerView = ViewUtils.findRequiredViewAsType(source, R.id.devicesPagerView, "field 'devicesPagerView'", ViewPager.class);
        target.deviceIndicatorsView = ViewUtils.findRequiredViewAsType(source, R.id.deviceIndicatorsView, "field 'deviceIndicatorsView'", PageIndicatorsView.class);
        target.infoBlockView = ViewUtils.findRequiredViewAsType(source, R.id.infoBlockView, "field 'infoBlockView'", InfoBlockView.class);
        target.userSpinnerView = ViewUtils.findRequiredViewAsType(source, R.id.userSpinnerView, "field 'userSpinnerView'", UsersSpinnerView.class);
    }

    @Override
    public void unbind() {
        // Clearing the stored target first makes a repeated unbind throw; nulling each field lets
        // the controller drop the old view tree after its view is destroyed.
        ProfileDevicesController target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tele2Toolbar = null;
        target.devicesContent = null;
        target.noDeviceMessage = null;
        target.devicesPagerView = null;
        target.deviceIndicatorsView = null;
        target.infoBlockView = null;
        target.userSpinnerView = null;
    }
}
