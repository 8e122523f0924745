/*
 * Defines the callbacks the bank payment presenter uses to show providers, progress, payment
 * success, a title resource and the formatted amount.
 */
package app.bills.payment;

import java.util.List;

import lv.tele2.app.entities.PaymentInfo;
import lv.tele2.app.entities.PaymentProvider;

import app.mvp.BaseView;

public interface BankPaymentView extends BaseView {
    void showPaymentSuccess(PaymentInfo paymentInfo, String providerName);

    void hideLoading5();

    void showPaymentInProgress();

    void showProviders(List<PaymentProvider> providers);

    void showTitleRes(int itemValue);

    void showAmountText(String show);
}
