/*
 * Assigns AccountSelectionController's presenter and launcher navigator from outside that class,
 * writing each value straight into its field. Both must be set before onViewAttached and
 * showEmptyState use them.
 */
package lv.tele2.app.auth.accountselection;

import app.formfields.ActivityNavigator;

/**
 * Static setters for the fields of {@link AccountSelectionController}.
 */
public final class AccountSelectionSetters {
  public static void setPresenter(final AccountSelectionController target,
      final AccountSelectionPresenter value) {
    target.presenter = value;
  }

  public static void setLogoutManager(final AccountSelectionController target,
      final ActivityNavigator value) {
    target.logoutManager = value;
  }
}
