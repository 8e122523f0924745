/*
 * Sets the presenter field of a BankListController directly to the given BankPaymentPresenter,
 * replacing any earlier value.
 */
package app.bills.payment;

import lv.tele2.app.main.bills.bank.banklist.BankListController;

public final class BankListInjector {
    public static void injectPresenter(
            BankListController instance, BankPaymentPresenter presenter) {
        instance.presenter = presenter;
    }

}
