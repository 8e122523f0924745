/*
 * Binding that ButterKnife uses for InsuranceStateView. Its constructor finds the four step icons
 * in the source view and assigns them to the target's package-private fields, and unbind releases
 * them again.
 */
package lv.tele2.app.ui.widget;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.npdconcept.android.tele2.postpaid.R;

import butterknife.internal.Utils;

public class InsuranceStateView_ViewBinding implements Unbinder {
    private InsuranceStateView target;

    public InsuranceStateView_ViewBinding(InsuranceStateView target, View source) {
        this.target = target;

        target.addCarIcon = Utils.findRequiredViewAsType(source, R.id.add_car_icon, "field 'addCarIcon'", ImageView.class);
        target.offerIcon = Utils.findRequiredViewAsType(source, R.id.offer_icon, "field 'offerIcon'", ImageView.class);
        target.photoIcon = Utils.findRequiredViewAsType(source, R.id.photo_icon, "field 'photoIcon'", ImageView.class);
        target.confirmIcon = Utils.findRequiredViewAsType(source, R.id.confirm_icon, "field 'confirmIcon'", ImageView.class);
    }

    @Override
    public void unbind() {
        InsuranceStateView target = this.target;
        // Clearing this.target first means a second unbind call finds it null and throws, so the
        // bindings can be cleared only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.addCarIcon = null;
        target.offerIcon = null;
        target.photoIcon = null;
        target.confirmIcon = null;
    }
}
