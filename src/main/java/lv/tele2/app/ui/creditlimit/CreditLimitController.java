/*
 * Screen where the user picks a warning type, a spending limit and a premium limit, and sees the
 * credit limit. Items are injected in inflateView and the seven list rows are built in
 * onViewBound. On attach the presenter gets this view and loads data, then pushes results back
 * through the CreditLimitView methods. Each of those methods changes one row object and hands the
 * same shared list back to the adapter. A Section state decides which expandable headers are
 * enabled, and ALL_DISABLED is final once it is set.
 */
package lv.tele2.app.ui.creditlimit;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.npdconcept.android.tele2.postpaid.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import lv.tele2.app.Tele2App;
import lv.tele2.app.common.Tele2Toolbar;
import lv.tele2.app.entities.WarningType;
import lv.tele2.app.ui.widget.Tele2TextView;
import lv.tele2.app.ui.widget.TopNotification;
import lv.tele2.app.utils.DimensionUtils;

import resources.ResourceProvider;

import base.BaseProfileFragment;

import items.CreditLimitListItem;

import views.CreditLimitView;

import navigation.CreditLimitNavigator;

public class CreditLimitController extends BaseProfileFragment implements CreditLimitView {
    CreditLimitPresenter presenter;
    ResourceProvider resourceProvider;

    CreditLimitNavigator navigator;

    @BindView(R.id.topNotification) TopNotification topNotification;
    @BindView(R.id.tele2Toolbar) Tele2Toolbar tele2Toolbar;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;

    private CreditLimitAdapter adapter;

    /**
     * This one list is shared with the adapter; rows are changed in place, and
     * showSelectedWarningType inserts or removes rows in it.
     */
    private List<CreditLimitListItem> items;
    private SpendingTypeItem spendingTypeItem;
    private WarningTypeInfoItem warningTypeInfoItem;
    private SpendingLimitItem spendingLimitItem;
    private ButtonItem spendingButtonItem;
    private PremiumLimitItem premiumLimitItem;
    private ButtonItem premiumButtonItem;
    private CreditLimitItem creditLimitItem;

    private enum Section {
        SPENDING_TYPE,
        SPENDING_LIMIT,
        PREMIUM_LIMIT,
        ALL_COLLAPSED,
        ALL_DISABLED
    }

    /**
     * Starts as null, so the first setSection call is always applied.
     */
    private Section currentSection;

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container) {
        // Injection runs before inflating, so presenter and resourceProvider are set before
        // onViewBound and onAttach use them.
        Tele2App.getComponent(getActivity()).inject(this);
        return inflater.inflate(R.layout.controller_credit_limit, container, false);
    }

    @Override
    protected void onViewBound(View view) {
        super.onViewBound(view);

        adapter = new CreditLimitAdapter();

        spendingTypeItem = new SpendingTypeItem(this::onWarningTypeSelected);
        warningTypeInfoItem = new WarningTypeInfoItem();
        spendingLimitItem = new SpendingLimitItem(this::onSpendingLimitSelected);
        spendingButtonItem = new ButtonItem(this::onSpendingButtonClicked);
        premiumLimitItem = new PremiumLimitItem(this::onPremiumLimitSelected);
        premiumButtonItem = new ButtonItem(this::onPremiumButtonClicked);
        creditLimitItem = new CreditLimitItem(resourceProvider);

        // The order matters: showSelectedWarningType expects warningTypeInfoItem at index 1 and
        // spendingLimitItem at index 2.
        items = new ArrayList<>();
        items.add(spendingTypeItem);
        items.add(warningTypeInfoItem);
        items.add(spendingLimitItem);
        items.add(spendingButtonItem);
        items.add(premiumLimitItem);
        items.add(premiumButtonItem);
        items.add(creditLimitItem);

        // Both save buttons start disabled, and only the presenter turns them on, through
        // setSpendingButtonEnabled and setPremiumButtonEnabled.
        spendingButtonItem.setEnabled(false);
        premiumButtonItem.setEnabled(false);

        adapter.setItems(items);
        adapter.setOnItemClickListener(this::onItemClicked);
        adapter.setOnHeaderClickListener(this::onHeaderClicked);

        // Padding is given in dp, 25 horizontal and 12 vertical, and converted to pixels for this
        // device's density.
        topNotification.getContainer().setPadding(
            DimensionUtils.dpToPx(getActivity(), 25),
            DimensionUtils.dpToPx(getActivity(), 12),
            DimensionUtils.dpToPx(getActivity(), 25),
            DimensionUtils.dpToPx(getActivity(), 12));
        topNotification.setNotificationBackgroundColor(getResources().getColor(R.color.DodgerBlue));

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onAttach(View view) {
        super.onAttach(view);
        // The view is set before load() so results delivered during loading reach this screen;
        // onDetach clears it again.
        presenter.setView(this);
        presenter.load();
    }

    @Override
    protected void onDetach(View view) {
        super.onDetach(view);
        presenter.setView(null);
    }

    @Override
    public void showPendingOrder() {
        // In pending-order mode the toolbar turns blue with a white title and a white back
        // chevron, and an error notification is shown.
        int whiteColor = getResources().getColor(R.color.White);
        tele2Toolbar.setBackgroundColor(getResources().getColor(R.color.DodgerBlue));
        tele2Toolbar.setTitleTextColor(whiteColor);
        tele2Toolbar.setIcon(R.drawable.ic_chevron_left_white);

        topNotification.setError(R.string.warning_pending_order);
    }

    @Override
    public void showWarningTypes(List<WarningType> warningTypes) {
        spendingTypeItem.setValues(warningTypes);
        adapter.setItems(items);
    }

    @Override
    public void showSelectedWarningType(WarningType warningType) {
        spendingTypeItem.setSelectedValue(warningType);
        // Trace for NO_LIMIT from the full list [type, info, spendingLimit, spendButton, premium,
        // premiumButton, credit]: the first remove(1) drops info, so spendingLimit moves to index
        // 1 and the second remove drops it. The result is [type, spendButton, premium,
        // premiumButton, credit]. The index-1 check stops a repeated NO_LIMIT from removing other
        // rows.
        if (warningType == WarningType.NO_LIMIT) {
            if (items.get(1) == warningTypeInfoItem) {
                items.remove(1);
                items.remove(1);
            }
        } else {
            // Coming back from NO_LIMIT, index 1 holds spendButton, so info is inserted at 1, and
            // then spendingLimit at 2. This restores the original order; if both rows are already
            // in place, nothing is added.
            if (items.get(1) != warningTypeInfoItem) {
                items.add(1, warningTypeInfoItem);
            }
            if (items.get(2) != spendingLimitItem) {
                items.add(2, spendingLimitItem);
            }
            warningTypeInfoItem.setWarningType(warningType);
        }
        // The header row is refreshed so it shows the new selection, and the list is then handed
        // back because rows may have been added or removed.
        adapter.updateItemAt(adapter.getPositionOf(spendingTypeItem));

        adapter.setItems(items);
        // Choosing a value closes the open section; once ALL_DISABLED is set, setSection ignores
        // this.
        setSection(Section.ALL_COLLAPSED);
    }

    @Override
    public void showSelectedSpendingLimit(Integer amount) {
        spendingLimitItem.setSelectedValue(amount);
        adapter.updateItemAt(adapter.getPositionOf(spendingLimitItem));

        adapter.setItems(items);
        setSection(Section.ALL_COLLAPSED);
    }

    @Override
    public void setSpendingButtonEnabled(boolean enable) {
        spendingButtonItem.setEnabled(enable);
        adapter.setItems(items);
    }

    @Override
    public void showSelectedPremiumLimit(Integer amount) {
        premiumLimitItem.setSelectedValue(amount);
        adapter.updateItemAt(adapter.getPositionOf(premiumLimitItem));

        adapter.setItems(items);
        setSection(Section.ALL_COLLAPSED);
    }

    @Override
    public void setPremiumButtonEnabled(boolean enable) {
        premiumButtonItem.setEnabled(enable);
        adapter.setItems(items);
    }

    @Override
    public void showCreditLimit(BigDecimal amount) {
        creditLimitItem.setCreditLimit(amount);
        adapter.setItems(items);
    }

    @Override
    public void showPremiumLimits(List<Integer> levels) {
        premiumLimitItem.setValues(levels);
        adapter.setItems(items);
    }

    @Override
    public void showSpendingLimits(List<Integer> levels) {
        spendingLimitItem.setValues(levels);
        adapter.setItems(items);
    }

    @Override
    public void showAllDisabled() {
        // The section is disabled first, so any later showSelected* call that asks for
        // ALL_COLLAPSED has no effect.
        setSection(Section.ALL_DISABLED);
        setSpendingButtonEnabled(false);
        setPremiumButtonEnabled(false);
    }

    private void onWarningTypeSelected(WarningType warningType) {
        presenter.selectWarningType(warningType);
    }

    private void onSpendingLimitSelected(Integer percentage) {
        presenter.selectSpendingLimit(percentage);
    }

    private void onSpendingButtonClicked() {
        presenter.saveSpendingLimit();
    }

    private void onPremiumLimitSelected(Integer level) {
        presenter.selectPremiumLimit(level);
    }

    private void onPremiumButtonClicked() {
        presenter.savePremiumLimit();
    }

    /**
     * Tapping any sub-item collapses back to all headers enabled; the chosen value reaches the
     * presenter through the listener given to that item.
     */
    private void onItemClicked(ExpandableItem item) {
        setSection(Section.ALL_COLLAPSED);
    }

    /**
     * Opening one header disables the other two. Headers not listed here, such as buttons, the
     * info row and the credit row, leave the section unchanged.
     */
    private void onHeaderClicked(ExpandableItem item) {
        if (item == spendingTypeItem) {
            setSection(Section.SPENDING_TYPE);
        } else if (item == spendingLimitItem) {
            setSection(Section.SPENDING_LIMIT);
        } else if (item == premiumLimitItem) {
            setSection(Section.PREMIUM_LIMIT);
        }
    }

    // Once all sections are disabled, the state can no longer change.
    private void setSection(Section section) {
        if (currentSection == Section.ALL_DISABLED) return;

        currentSection = section;

        // Each case sets all three headers explicitly, so no earlier enabled state carries over.
        // Only ALL_COLLAPSED enables all three at once.
        switch (section) {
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
            case ALL_COLLAPSED:
                spendingTypeItem.setEnabled(true);
                spendingLimitItem.setEnabled(true);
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
     * Header and options for the warning type; both show the string resource that the WarningType
     * value refers to.
     */
    private class SpendingTypeItem extends ExpandableItem<WarningType> {

        public SpendingTypeItem(ExpandableSubItem.Listener<WarningType> listener) {
            super(listener);
        }

        @Override
        public int getLayoutRes() {
            return R.layout.credit_spending_type;
        }

        @Override
        protected void bindValue(Tele2TextView view, WarningType value) {
            view.setText(resourceProvider.getString(value.getResId()));
        }

        @Override
        protected ExpandableSubItem<WarningType> createSubItem(WarningType warningType) {
            // Each option passes its own value to the shared listener, which forwards it to the
            // presenter.
            return new ExpandableSubItem<WarningType>(warningType, listener) {
                @Override
                void bindText(Tele2TextView view1, WarningType value) {
                    view1.setText(resourceProvider.getString(value.getResId()));
                }
            };
        }
    };

    /**
     * Header and options for integer limits, shown with toString, without units or other
     * formatting.
     */
    private class PremiumLimitItem extends ExpandableItem<Integer> {
        public PremiumLimitItem(ExpandableSubItem.Listener<Integer> listener) {
            super(listener);
        }

        @Override
        public int getLayoutRes() {
            return R.layout.credit_premium_limit;
        }

        @Override
        protected void bindValue(Tele2TextView view, Integer value) {
            view.setText(value.toString());
        }

        @Override
        protected ExpandableSubItem<Integer> createSubItem(Integer value) {
            return new ExpandableSubItem<Integer>(value, listener) {
                @Override
                void bindText(Tele2TextView view1, Integer value) {
                    view1.setText(value.toString());
                }
            };
        }
    }

    /**
     * Reuses the integer display and option building from PremiumLimitItem and only supplies a
     * different layout.
     */
    private class SpendingLimitItem extends PremiumLimitItem {

        public SpendingLimitItem(ExpandableSubItem.Listener<Integer> listener) {
            super(listener);
        }

        @Override
        public int getLayoutRes() {
            return R.layout.credit_spending_limit;
        }
    }
}
