/*
 * Expandable card with a clickable header and a collapsible section that lists a vehicle's brand,
 * model and manufacture date. The constructor inflates widget_kasko_offer_item, binds its views,
 * applies the title, description and icon from XML, and wires both the icon and the arrow to the
 * same toggle. Children added to this view from a layout go into the inner container frame instead
 * of beside the card's own views.
 */
package lv.tele2.app.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.npdconcept.android.tele2.postpaid.R;


import lv.tele2.app.menu.services.servicelist.VehicleEntity;

public class KaskoItemView extends LinearLayout {

    @BindView(R.id.container)
    FrameLayout container;

    @BindView(R.id.group_header)
    ConstraintLayout groupHeader;

    @BindView(R.id.collapse_container)
    LinearLayout collapseContainer;

    @BindView(R.id.expandable_indicator)
    ImageView expandableIndicator;

    @BindView(com.npdconcept.android.tele2.postpaid.R.id.icon)
    ImageView icon;

    @BindView(com.npdconcept.android.tele2.postpaid.R.id.title)
    Tele2TextView title;

    @BindView(R.id.vehicle_brand)
    HorizontalKeyValueView vehicleBrandView;

    @BindView(R.id.vehicle_model)
    HorizontalKeyValueView vehicleModelView;

    @BindView(R.id.manufacture_date)
    HorizontalKeyValueView manufactureDateView;

    @BindView(R.id.subtitle)
    Tele2TextView subtitle;

    @BindView(R.id.description)
    Tele2TextView descriptionView;

    public KaskoItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KaskoItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(getContext(), R.layout.widget_kasko_offer_item, this);
        ButterKnife.bind(this, this);
        setOrientation(VERTICAL);
        applyAttributes(attrs);
        icon.setOnClickListener(this::onIconClick);
        expandableIndicator.setOnClickListener(this::onIndicatorClick);
        // Matches the arrow to whatever visibility collapse_container has in the inflated layout,
        // so the card may start either expanded or collapsed.
        updateExpandIndicator();
    }

    private void applyAttributes(AttributeSet attrs) {
        if (attrs == null) return;

        // Values are read by index in KASKO_ITEM_VIEW_ATTRS: 2 feeds the title, 0 the description
        // and 1 the icon resource, which defaults to 0 when absent.
        TypedArray ta = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.KASKO_ITEM_VIEW_ATTRS, 0, 0);

        try {
            title.setTextRes(ta.getString(2));
            descriptionView.setTextRes(ta.getString(0));
            icon.setImageResource(ta.getResourceId(1, 0));
        } finally {
            ta.recycle();
        }
    }

    private void updateExpandIndicator() {
        int indicatorRes;
        if (collapseContainer.getVisibility() == VISIBLE) {
            indicatorRes = R.drawable.ic_expand_arrow_up;
        } else {
            indicatorRes = R.drawable.ic_expand_arrow_down;
        }

        expandableIndicator.setImageResource(indicatorRes);
    }

    private void onIconClick(View view) {
        toggleCollapse();
    }

    private void onIndicatorClick(View view) {
        toggleCollapse();
    }

    /**
     * Any state other than VISIBLE, including INVISIBLE, becomes VISIBLE. So a toggle from GONE
     * expands, a toggle from VISIBLE collapses, and the arrow is then redrawn to match.
     */
    private void toggleCollapse() {
        collapseContainer.setVisibility(
                collapseContainer.getVisibility() == VISIBLE ? GONE : VISIBLE
        );
        updateExpandIndicator();
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        // During the constructor's inflate, container is still null, so the card's own layout
        // attaches to this view; children added after binding go into container.
        if (container != null)
            container.addView(child, params);
        else
            super.addView(child, params);
    }

    public void setData(VehicleEntity vehicle) {
        // A null vehicle is ignored and the previous values stay on screen. The manufacture date
        // is passed through String.valueOf before display.
        if (vehicle != null) {
            vehicleBrandView.setValueText(vehicle.getBrand());
            vehicleModelView.setValueText(vehicle.getModel());
            manufactureDateView.setValueText(String.valueOf(vehicle.getManufactureDate()));
        }
    }
}
