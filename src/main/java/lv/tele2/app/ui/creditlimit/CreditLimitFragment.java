/*
 * Dialog controller that shows the credit limit settings as rows in a RecyclerView and implements
 * CreditLimitView. onCreateView injects dependencies, inflates the binding and builds the rows.
 * onAttach hands this view to the presenter and starts loading, and onDetach clears it. The
 * presenter pushes values in through the setter methods. Each row's callback forwards the user's
 * choice back to the presenter, which usually answers by calling those setters again. ExpandState
 * tracks which dropdown is open so the others can be disabled.
 */
package lv.tele2.app.ui.creditlimit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.binding.CreditLimitBinding;

import com.npdconcept.android.tele2.postpaid.R;

import app.formfields.ActivityLifecycleDispatcher;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import app.language.StringResources;

import app.base.BaseDialogController;

import lv.tele2.app.Tele2App;
import lv.tele2.app.entities.WarningType;
import lv.tele2.app.ui.widget.Tele2TextView;
import lv.tele2.app.utils.ViewUtils;

import eu.davidea.flexibleadapter.items.IFlexible;

import om.CreditLimitView;

public class CreditLimitFragment extends BaseDialogController implements CreditLimitView {

    @Inject
    ActivityLifecycleDispatcher router;
    @Inject
    CreditLimitPresenter presenter;
    @Inject
    StringResources stringResolver;
    /**
     * Backing list given to the adapter. setupViews fills it in a fixed order: spending type,
     * warning info, spending limit, spending button, premium limit, premium button, credit limit.
     * setWarningType depends on this order through its index checks.
     */
    private List<IFlexible> items;
    private CreditLimitAdapter adapter;

    private SpendingTypeItem spendingTypeItem;
    private WarningTypeInfoItem warningTypeInfoItem;
    private SpendingLimitItem spendingLimitItem;
    private ButtonItem spendingLimitButton;
    private PremiumLimitItem premiumLimitItem;
    private ButtonItem premiumLimitButton;
    private CreditLimitItem creditLimitItem;
    /**
     * Starts as null. Null is not ALL_DISABLED, so the first setExpandState call goes through.
     */
    private ExpandState expandState;

    private CreditLimitBinding binding;

    /**
     * Called when SpendingTypeItem selected value changes
     */
    private void onWarningTypeChanged(WarningType warningType) {
        presenter.onWarningTypeSelected(warningType);
    }

    /**
     * Called when SpendingLimit selected value changes
     */
    private void onSpendingLimitChanged(Integer spending) {
        presenter.onSpendingLimitSelected(spending);
    }

    /**
     * Called when user clicks on spending limit confirm button
     */
    private void onSpendingLimitConfirm() {
        presenter.saveSpendingLimit();
    }

    /**
     * Called when PremiumLimit selected value changes
     */
    private void onPremiumLimitChanged(Integer premium) {
        presenter.onPremiumLimitSelected(premium);
    }

    /**
     * Called when user clicks on premium limit confirm button
     */
    private void onPremiumLimitConfirm() {
        presenter.applyCutOff();
    }

    /**
     * Called when {@link ExpandableItem} is collapsed
     */
    private void onItemCollapsed(ExpandableItem item) {
        // Any collapse enables all three dropdowns again, whichever row was collapsed.
        setExpandState(ExpandState.ALL_COLLAPSED);
    }

    /**
     * Called when {@link ExpandableItem} is expanded
     */
    private void onItemExpanded(ExpandableItem item) {
        // Matches by identity against the three dropdown rows. An expand of any other row leaves
        // the state unchanged.
        if (item == spendingTypeItem) {
            setExpandState(ExpandState.SPENDING_TYPE);
        } else if (item == spendingLimitItem) {
            setExpandState(ExpandState.SPENDING_LIMIT);
        } else if (item == premiumLimitItem) {
            setExpandState(ExpandState.PREMIUM_LIMIT);
        }
    }

    /**
     * Sets the state of all view controls. This is used to disable dropdown controls.
     */
    private void setExpandState(ExpandState state) {
        // ALL_DISABLED is terminal. Once it is set, later collapses and presenter updates cannot
        // enable a dropdown again.
        if (expandState == ExpandState.ALL_DISABLED) {
            return;
        }

        expandState = state;
        // Each open state enables only the dropdown that is open and disables the other two. This
        // stops two dropdowns from being open at once.
        switch (expandState) {
            case ALL_COLLAPSED:
                spendingTypeItem.setEnabled(true);
                spendingLimitItem.setEnabled(true);
                premiumLimitItem.setEnabled(true);
                break;
            case SPENDING_TYPE:
                spendingTypeItem.setEnabled(true);
                spendingLimitItem.setEnabled(false);
                premiumLimitItem.setEnabled(false);
                break;
            case SPENDING_LIMIT:
                spendingTypeItem.setEnabled(false);
                spendingLimitItem.setEnabled(true);
                premiumLimitItem.setEnabled(false);
                break;
            case PREMIUM_LIMIT:
                spendingTypeItem.setEnabled(false);
                spendingLimitItem.setEnabled(false);
                premiumLimitItem.setEnabled(true);
                break;
            case ALL_DISABLED:
                spendingTypeItem.setEnabled(false);
                spendingLimitItem.setEnabled(false);
                premiumLimitItem.setEnabled(false);
                break;
        }
    }

    /**
     * Prepares all views for display
     */
    private void setupViews() {
        // Rows are created here rather than in field initializers because CreditLimitItem needs
        // stringResolver, which exists only after injection in onCreateView.
        adapter = new CreditLimitAdapter();
        spendingTypeItem = new SpendingTypeItem(warningType -> onWarningTypeChanged(warningType));
        warningTypeInfoItem = new WarningTypeInfoItem();
        spendingLimitItem = new SpendingLimitItem(spending -> onSpendingLimitChanged(spending));
        spendingLimitButton = new ButtonItem(() -> onSpendingLimitConfirm());
        premiumLimitItem = new PremiumLimitItem(premium -> onPremiumLimitChanged(premium));
        premiumLimitButton = new ButtonItem(() -> onPremiumLimitConfirm());
        creditLimitItem = new CreditLimitItem(stringResolver);

        items = new ArrayList<>();
        items.add(spendingTypeItem);
        items.add(warningTypeInfoItem);
        items.add(spendingLimitItem);
        items.add(spendingLimitButton);
        items.add(premiumLimitItem);
        items.add(premiumLimitButton);
        items.add(creditLimitItem);

        // Both confirm buttons start unselected, which this screen uses to mean disabled, until
        // the presenter finds a change to save.
        spendingLimitButton.setSelected(false);
        premiumLimitButton.setSelected(false);

        adapter.updateDataSet(items);
        adapter.setOnItemCollapseListener(item -> onItemCollapsed(item));
        adapter.setOnItemExpandListener(item -> onItemExpanded(item));

        // Adds 25dp of horizontal and 12dp of vertical padding inside the top notification.
        binding.topNotification.getContainer().setPadding(
            ViewUtils.dpToPx(getActivity(), 25),
            ViewUtils.dpToPx(getActivity(), 12),
            ViewUtils.dpToPx(getActivity(), 25),
            ViewUtils.dpToPx(getActivity(), 12)
        );
        binding.topNotification.setNotificationBackgroundColor(getResources().getColor(R.color.DodgerBlue));

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void setCreditLimit(BigDecimal creditLimit) {
        creditLimitItem.setCreditLimit(creditLimit);
        adapter.updateDataSet(items);
    }

    @Override
    public void setWarningType(WarningType value) {
        // The row's shown value is updated before the list is reshaped, so the dropdown header
        // matches the new type.
        spendingTypeItem.setSelectedValue(value);

        // With NO_LIMIT, remove(1) runs twice. Starting from [type, info, limit, button, ...], the
        // first call drops info and limit shifts to index 1. The second call drops limit, leaving
        // [type, button, ...]. The index check stops a second NO_LIMIT from removing rows that are
        // no longer info and limit.
        if (value == WarningType.NO_LIMIT) {
            if (items.get(1) == warningTypeInfoItem) {
                items.remove(1);
                items.remove(1);
            }
        } else {
            // Reverses the removal. From [type, button, ...], info goes in at index 1, giving
            // [type, info, button, ...]. Limit then goes in at index 2, giving [type, info, limit,
            // button, ...]. When both rows are already present, nothing is inserted.
            if (items.get(1) != warningTypeInfoItem) {
                items.add(1, warningTypeInfoItem);
            }
            if (items.get(2) != spendingLimitItem) {
                items.add(2, spendingLimitItem);
            }
            warningTypeInfoItem.setWarningType(value);
        }

        // Closes the dropdown after a choice. The collapse also fires onItemCollapsed, and the
        // explicit ALL_COLLAPSED afterwards still applies if the row was not expanded.
        adapter.collapse(adapter.getGlobalPositionOf(spendingTypeItem));
        adapter.updateDataSet(items);
        setExpandState(ExpandState.ALL_COLLAPSED);
    }

    @Override
    public void setWarningTypes(List<WarningType> types) {
        spendingTypeItem.setItems(types);
        adapter.updateDataSet(items);
    }

    @Override
    public void setSpendingLimit(Integer value) {
        spendingLimitItem.setSelectedValue(value);
        // Same pattern as setWarningType: close this dropdown, refresh the rows, then enable the
        // dropdowns again unless controls are disabled.
        adapter.collapse(adapter.getGlobalPositionOf(spendingLimitItem));
        adapter.updateDataSet(items);
        setExpandState(ExpandState.ALL_COLLAPSED);
    }

    @Override
    public void setSpendingLimitValues(List<Integer> values) {
        spendingLimitItem.setItems(values);
        adapter.updateDataSet(items);
    }

    @Override
    public void setSpendingLimitButtonEnabled(boolean enabled) {
        // The button item's selected flag acts as its enabled state.
        spendingLimitButton.setSelected(enabled);
        adapter.updateDataSet(items);
    }

    @Override
    public void setPremiumLimit(Integer value) {
        premiumLimitItem.setSelectedValue(value);
        adapter.collapse(adapter.getGlobalPositionOf(premiumLimitItem));
        adapter.updateDataSet(items);
        setExpandState(ExpandState.ALL_COLLAPSED);
    }

    @Override
    public void setPremiumLimitValues(List<Integer> values) {
        premiumLimitItem.setItems(values);
        adapter.updateDataSet(items);
    }

    @Override
    public void setPremiumLimitButtonEnabled(boolean enabled) {
        premiumLimitButton.setSelected(enabled);
        adapter.updateDataSet(items);
    }

    @Override
    public void showPendingWarning() {
        int background = getResources().getColor(R.color.White);
        // Recolors the toolbar: blue background, white title and white back icon. The
        // pending-order error is then shown in the top notification.
        binding.tele2Toolbar.setBackgroundColor(getResources().getColor(R.color.DodgerBlue));
        binding.tele2Toolbar.setTitleTextColor(background);
        binding.tele2Toolbar.setIcon(R.drawable.ic_chevron_left_white);
        binding.topNotification.setError(R.string.warning_pending_order);
    }

    @Override
    public void disableControls() {
        // The expand state goes to ALL_DISABLED before the buttons are switched off, so no later
        // call can enable the dropdowns again.
        setExpandState(ExpandState.ALL_DISABLED);
        setSpendingLimitButtonEnabled(false);
        setPremiumLimitButtonEnabled(false);
    }

    private enum ExpandState {
        SPENDING_TYPE,
        SPENDING_LIMIT,
        PREMIUM_LIMIT,
        ALL_COLLAPSED,
        ALL_DISABLED
    }

    @Override
    protected void onAttach(View view) {
        super.onAttach(view);
        // The view is registered before loading starts because the presenter calls getValue() as
        // soon as the load is subscribed.
        presenter.setValue(this);
        presenter.loadCreditLimit();
    }

    @Override
    protected void onDetach(View view) {
        super.onDetach(view);
        // Clears the presenter's reference to this view. This lets the presenter outlive the view,
        // and on the next attach it reuses the selections it already holds.
        presenter.setValue(null);
    }

    @Override
    protected View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Injection must happen before setupViews, because the rows and CreditLimitItem use the
        // injected stringResolver.
        Tele2App.getAppComponent(getActivity()).inject(this);

        binding = CreditLimitBinding.inflate(layoutInflater, viewGroup, false);

        setupViews();
        return binding.getRoot();
    }

    @Override
    protected void onDestroyView(View view) {
        super.onDestroyView(view);
        // The binding belongs to the current view only. setupViews creates it again on the next
        // onCreateView.
        binding = null;
    }

    private class SpendingTypeItem extends ExpandableItem<WarningType> {

        public SpendingTypeItem(ExpandableSubItem.SelectionListener<WarningType> selectionListener) {
            super(selectionListener);
        }

        @Override
        protected void bindDropDownValue(Tele2TextView viewHolder, WarningType value) {
            // Header text is the localized string for the warning type's resource id.
            viewHolder.setText(stringResolver.getString(value.getResId()));
        }

        @Override
        protected ExpandableSubItem<WarningType> createSubItem(WarningType item) {
            // Each sub-item reports its selection through the listener inherited from
            // ExpandableItem, which ends up in onWarningTypeChanged.
            return new ExpandableSubItem<WarningType>(item, listener) {
                @Override
                void bindTitle(Tele2TextView viewHolder, WarningType value) {
                    viewHolder.setText(stringResolver.getString(value.getResId()));
                }
            };
        }

        @Override
        public int getLayoutRes() {
            return R.layout.credit_spending_type;
        }
    }

    private class PremiumLimitItem extends ExpandableItem<Integer> {

        public PremiumLimitItem(ExpandableSubItem.SelectionListener<Integer> selectionListener) {
            super(selectionListener);
        }

        @Override
        protected void bindDropDownValue(Tele2TextView viewHolder, Integer value) {
            // Integer limits are shown as plain decimal text, for example 50 as "50".
            viewHolder.setText(value.toString());
        }

        @Override
        protected ExpandableSubItem<Integer> createSubItem(Integer item) {
            return new ExpandableSubItem<Integer>(item, listener) {
                @Override
                void bindTitle(Tele2TextView viewHolder, Integer value) {
                    viewHolder.setText(value.toString());
                }
            };
        }

        @Override
        public int getLayoutRes() {
            return R.layout.credit_premium_limit;
        }
    }

    /**
     * Reuses the Integer header and sub-item binding from PremiumLimitItem. Only the layout
     * differs.
     */
    private class SpendingLimitItem extends PremiumLimitItem {

        public SpendingLimitItem(ExpandableSubItem.SelectionListener<Integer> selectionListener) {
            super(selectionListener);
        }

        @Override
        public int getLayoutRes() {
            return R.layout.credit_spending_limit;
        }
    }
}
