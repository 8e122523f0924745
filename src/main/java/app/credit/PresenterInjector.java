package app.credit;

import app.language.ErrorMessageMapper;

/**
 * Assigns the fragment's package-private fields directly, which is why it has to sit in the same
 * package.
 */
public final class PresenterInjector {
    public static void setAnalytics(CreditPhonesFragment creditPhonesFragment, ErrorMessageMapper analytics) {
        creditPhonesFragment.analytics = analytics;
    }

    public static void setPresenter(CreditPhonesFragment creditPhonesFragment, CreditPhonesPresenter presenter) {
        creditPhonesFragment.presenter = presenter;
    }
}
