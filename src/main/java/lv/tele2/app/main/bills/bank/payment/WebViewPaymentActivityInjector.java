/*
 * Assigns the package-private presenter field of WebViewPaymentActivity from inside the same
 * package.
 */
package lv.tele2.app.main.bills.bank.payment;

public final class WebViewPaymentActivityInjector {

    public static void injectPresenter(WebViewPaymentActivity receiver, WebViewPaymentPresenter presenter) {
        receiver.presenter = presenter;
    }

}
