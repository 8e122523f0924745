/*
 * Sets a DataBalancesView's package-private presenter field from outside the class.
 */
package lv.tele2.app.ui.widget.databalances;

import app.databalance.DataBalancePresenter;

public final class DataBalancesViewPresenterInjector {
  public static void setPresenter(DataBalancesView instance,
      DataBalancePresenter dataBalancePresenter) {
    instance.presenter = dataBalancePresenter;
  }
}
