/*
 * Binding that ButterKnife uses for KaskoItemView. The constructor finds each of the eleven bound
 * views in the source view with findRequiredViewAsType, which throws when a view is missing or has
 * another type and puts the quoted field name in its message. unbind clears the same eleven
 * fields.
 */
package lv.tele2.app.ui.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.npdconcept.android.tele2.postpaid.R;

import butterknife.internal.Utils;

public class KaskoItemView_ViewBinding implements Unbinder {
    private KaskoItemView target;

    public KaskoItemView_ViewBinding(KaskoItemView target, View source) {
        this.target = target;

        // All lookups finish before KaskoItemView's constructor goes on to read any field, because
        // ButterKnife.bind in that constructor creates this binding.
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
        target.groupHeader = Utils.findRequiredViewAsType(source, R.id.group_header, "field 'groupHeader'", ConstraintLayout.class);
        target.collapseContainer = Utils.findRequiredViewAsType(source, R.id.collapse_container, "field 'collapseContainer'", LinearLayout.class);
        target.expandableIndicator = Utils.findRequiredViewAsType(source, R.id.expandable_indicator, "field 'expandableIndicator'", ImageView.class);
        // icon and title use ids from the app's R class, the same ones named in the view's
        // annotations.
        target.icon = Utils.findRequiredViewAsType(source, com.npdconcept.android.tele2.postpaid.R.id.icon, "field 'icon'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, com.npdconcept.android.tele2.postpaid.R.id.title, "field 'title'", Tele2TextView.class);
        target.vehicleBrandView = Utils.findRequiredViewAsType(source, R.id.vehicle_brand, "field 'vehicleBrandView'", HorizontalKeyValueView.class);
        target.vehicleModelView = Utils.findRequiredViewAsType(source, R.id.vehicle_model, "field 'vehicleModelView'", HorizontalKeyValueView.class);
        target.manufactureDateView = Utils.findRequiredViewAsType(source, R.id.manufacture_date, "field 'manufactureDateView'", HorizontalKeyValueView.class);
        target.subtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitle'", Tele2TextView.class);
        target.descriptionView = Utils.findRequiredViewAsType(source, R.id.description, "field 'descriptionView'", Tele2TextView.class);
    }

    @Override
    public void unbind() {
        KaskoItemView target = this.target;
        // Clearing this.target before nulling the fields makes a second unbind call hit the null
        // check and throw instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the view's references to its children. A later toggleCollapse
        // or setData on the same view would then throw NullPointerException.
        target.container = null;
        target.groupHeader = null;
        target.collapseContainer = null;
        target.expandableIndicator = null;
        target.icon = null;
        target.title = null;
        target.vehicleBrandView = null;
        target.vehicleModelView = null;
        target.manufactureDateView = null;
        target.subtitle = null;
        target.descriptionView = null;
    }
}
