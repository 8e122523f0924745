/*
 * Declares injection into WebViewPaymentActivity, with an empty module type passed to the app
 * component's plus.
 */
package lv.tele2.app.main.bills.bank.payment;

public interface WebViewPaymentComponent {

    void inject(WebViewPaymentActivity activity);

    class WebViewPaymentModule {

    }
}
