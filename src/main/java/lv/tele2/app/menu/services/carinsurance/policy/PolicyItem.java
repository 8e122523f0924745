/*
 * List row for one insurance policy in a FlexibleAdapter. bindViewHolder numbers the row by its
 * position. It then either shows a pending placeholder or fills policy, contract, payment and
 * vehicle details from the PolicyEntity. Tapping the header opens or closes an expandable child
 * section. Edit and terminate taps, and the localized strings the row needs, go through the
 * PolicyListView passed to the constructor.
 */
package lv.tele2.app.menu.services.carinsurance.policy;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.npdconcept.android.tele2.postpaid.R;

import java.math.BigDecimal;
import java.util.List;
import java.util.Locale;

import lv.tele2.app.menu.services.servicelist.PolicyEntity;
import lv.tele2.app.menu.services.servicelist.VehicleEntity;
import lv.tele2.app.ui.widget.HorizontalKeyValueView;
import lv.tele2.app.ui.widget.Tele2TextView;
import lv.tele2.app.utils.FormatUtils;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IFlexible;

import eu.davidea.viewholders.FlexibleViewHolder;

import policies.PolicyListView;

public class PolicyItem extends AbstractFlexibleItem<PolicyItem.ViewHolder> {

    /**
     * Policy shown by this row; it is passed back unchanged to the edit and terminate callbacks.
     */
    private final PolicyEntity entity;

    /**
     * Supplies localized strings and receives edit and terminate requests.
     */
    private final PolicyListView listener;

    public PolicyItem(PolicyEntity entity, PolicyListView listener) {
        this.entity = entity;
        this.listener = listener;
    }

    /**
     * The adapter calls this with a view inflated from getLayoutRes.
     */
    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> fastAdapter) {
        return new ViewHolder(view, fastAdapter);
    }

    @Override
    public boolean equals(Object other) {
        return false;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_policy;
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> fastAdapter, ViewHolder holder, int position, List<Object> list) {
        // One-based row number padded to at least two digits: position 0 shows 01, position 9
        // shows 10, and position 99 shows 100 because the width is only a minimum.
        holder.avatarView.setText(String.format(Locale.getDefault(), "%1$02d", position + 1));

        // getPending returns a Boolean, so the null check comes first to avoid unboxing null. A
        // pending policy gets only the placeholder title, with no expand arrow or edit control,
        // and returns before any click listener or detail value is set.
        if (entity.getPending() != null && entity.getPending()) {
            holder.titleView.setText(listener.getString(R.string.pending_polise));
            holder.expandIndicatorIcon.setVisibility(View.GONE);
            holder.editTextView.setVisibility(View.GONE);
            return;
        }

        // The listener is set on every bind and replaces any listener from an earlier binding of
        // this holder.
        holder.groupHeader.setOnClickListener(view -> toggleChildView(holder, view));
        // The arrow follows the child section's current visibility, so a reused holder that was
        // left expanded shows the up arrow.
        holder.expandIndicatorIcon.setImageResource(holder.childView.getVisibility() == View.VISIBLE
                ? R.drawable.ic_expand_arrow_up
                : R.drawable.ic_expand_arrow_down);
        holder.terminateContractView.setOnClickListener(this::onTerminateClick);
        holder.editTextView.setOnClickListener(this::onEditClick);
        holder.policyNoView.setValueText(entity.getPolicyNo());
        // Shows the raw enum constant name, not a localized label.
        if (entity.getKaskoType() != null) {
            holder.insuranceTypeView.setValueText(entity.getKaskoType().name());
        }
        // A null date leaves the field's current text unchanged.
        if (entity.getContractStart() != null) {
            holder.contractStatView.setValueText(FormatUtils.dateFormat.format(entity.getContractStart()));
        }
        if (entity.getContractEnd() != null) {
            holder.contractEndView.setValueText(FormatUtils.dateFormat.format(entity.getContractEnd()));
        }

        BigDecimal monthlyPayment = entity.getMonthlyPayment();
        if (monthlyPayment != null) {
            // Zero counts as a price and shows as the formatted amount followed by the monthly
            // unit string; any negative amount, such as -1, shows the price-after-evaluation text
            // instead.
            if (monthlyPayment.compareTo(BigDecimal.ZERO) >= 0) {
                holder.monthlyPaymentView.setValueText(String.format("%s %s", FormatUtils.formatDecimalLocalized(monthlyPayment), listener.getString(R.string.unit_monthly_payment_in_eur)));
            } else {
                holder.monthlyPaymentView.setValueText(listener.getString(R.string.price_after_evaluation));
            }
        }

        VehicleEntity vehicleEntity = entity.getVehicleEntity();
        if (vehicleEntity != null) {
            holder.brandView.setValueText(vehicleEntity.getBrand());
            holder.modelView.setValueText(vehicleEntity.getModel());
            if (vehicleEntity.getManufactureDate() != null) {
                // Converted with String.valueOf, so the value type's own text form is shown.
                holder.manufactureDateView.setValueText(String.valueOf(vehicleEntity.getManufactureDate()));
            }
            // The license plate becomes the row title, and the VIN goes into the certificate
            // field.
            holder.titleView.setText(vehicleEntity.getLicensePlate());
            holder.certificateNoView.setValueText(vehicleEntity.getVin());
        }
    }

    /**
     * Switches the child section between VISIBLE and GONE, then sets the arrow from the new state:
     * up when open, down when closed.
     */
    private static void toggleChildView(ViewHolder holder, View view) {
        holder.childView.setVisibility(holder.childView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        holder.expandIndicatorIcon.setImageResource(holder.childView
                        .getVisibility() == View.VISIBLE
                        ? R.drawable.ic_expand_arrow_up
                        : R.drawable.ic_expand_arrow_down);
    }

    /**
     * Fields are package-private so PolicyItem$ViewHolder_ViewBinding can fill and clear them.
     */
    static class ViewHolder extends FlexibleViewHolder {
        @BindView(R.id.avatar)
        Tele2TextView avatarView;

        @BindView(R.id.expand_indicator)
        ImageView expandIndicatorIcon;

        @BindView(R.id.policy_no)
        HorizontalKeyValueView policyNoView;

        @BindView(R.id.insurance_type)
        HorizontalKeyValueView insuranceTypeView;

        @BindView(R.id.start_date)
        HorizontalKeyValueView contractStatView;

        @BindView(R.id.end_date)
        HorizontalKeyValueView contractEndView;

        @BindView(R.id.monthly_payment)
        HorizontalKeyValueView monthlyPaymentView;

        @BindView(R.id.brand)
        HorizontalKeyValueView brandView;

        @BindView(R.id.model)
        HorizontalKeyValueView modelView;

        @BindView(R.id.manufacture_date)
        HorizontalKeyValueView manufactureDateView;

        @BindView(R.id.certificate_no)
        HorizontalKeyValueView certificateNoView;

        @BindView(R.id.terminate_contract)
        Tele2TextView terminateContractView;

        @BindView(R.id.title)
        Tele2TextView titleView;

        @BindView(R.id.group_header)
        View groupHeader;

        @BindView(R.id.child_view)
        View childView;

        @BindView(R.id.day_off)
        View editTextView;

        ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            // Binding here fills every annotated field before bindViewHolder can run.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Both click handlers pass this row's entity to the listener, not the clicked view.
     */
    private void onEditClick(View v) {
        listener.onEditPolicy(entity);
    }

    private void onTerminateClick(View v) {
        listener.onTerminatePolicy(entity);
    }
}
