/*
 * Interface only, with seven void methods: callers get nothing back, so the implementing view owns
 * display and navigation, and openBankList alone takes a plain amount apart from its outstanding
 * status.
 */
package warmbilling;

import java.math.BigDecimal;

import lv.tele2.app.entities.OutstandingPaymentAmount;

/**
 * The new-bill notification on the overview, as WarmBillingNotificationPresenter drives it.
 */
public interface WarmBillingView {

    void show();

    void hide();

    void notifyNotificationClicked();

    void openBankList(BigDecimal amount, OutstandingPaymentAmount.OutstandingStatus status);

    void showError(Throwable throwable, String text);

    void setAsNewInvoice(OutstandingPaymentAmount amount);

    void setAsUnpaidInvoice(OutstandingPaymentAmount amount);
}
