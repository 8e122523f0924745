/*
 * Sets two fields of an InvoicesFragment directly: accountHelper receives the AccountStore through
 * injectPresenter, and presenter receives a SupportMessagesPresenter through injectView.
 */
package invoice2;

import app.account.AccountStore;

import so.SupportMessagesPresenter;

public final class InvoicesScreenInjector {
    public static void injectPresenter(InvoicesFragment instance, AccountStore accountHelper) {
        instance.accountHelper = accountHelper;
    }

    public static void injectView(
            InvoicesFragment instance, SupportMessagesPresenter presenter) {
        instance.presenter = presenter;
    }

}
