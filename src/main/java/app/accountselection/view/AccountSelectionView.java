/*
 * Screen contract for account selection: show the given account items, or an empty state.
 */
package app.accountselection.view;

import java.util.List;

import lv.tele2.app.auth.accountselection.AccountSelectionItem;

import app.mvp.BaseView;

public interface AccountSelectionView extends BaseView {
    void showAccounts(List<AccountSelectionItem> items);
    void showEmptyState();
}
