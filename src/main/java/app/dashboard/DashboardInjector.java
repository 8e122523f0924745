/*
 * Static setters that place collaborators into an OverviewController's fields, one field per
 * method. The ActivityNavigator argument goes into featureToggles and the AccountStore into
 * resourceProvider.
 */
package app.dashboard;

import app.account.AccountStore;
import app.formfields.ActivityNavigator;

public final class DashboardInjector {
    public static void injectSettings(OverviewController overviewController, AccountStore accountSettings) {
        overviewController.resourceProvider = accountSettings;
    }

    public static void injectFormatter(OverviewController overviewController, ActivityNavigator formatter) {
        overviewController.featureToggles = formatter;
    }

    public static void injectPresenter(OverviewController overviewController, DashboardPresenter presenter) {
        overviewController.presenter = presenter;
    }
}
