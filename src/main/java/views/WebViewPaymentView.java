package views;

/**
 * The bank payment web page screen, as WebViewPaymentPresenter drives it.
 */
public interface WebViewPaymentView {

    void showProgress();

    void hideProgress();

    void showPaymentFinished();

    void showPaymentCanceled();

    void showPaymentError();

    /**
     * Ends the screen, telling the opener whether the payment went through.
     */
    void finishWithResult(boolean success);
}
