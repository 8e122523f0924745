package callbacks;

import app.prefs2.AppPreferences;
import lv.tele2.app.Tele2App;
import lv.tele2.app.main.externalweb.WebViewExternal;

/**
 * The application's object graph: app-wide objects, and the injection of the classes that ask for
 * them. Built once per process by Tele2App.getAppComponent.
 */
public interface MainComponent {

    void injectApp(Tele2App app);

    AppPreferences languageSettings();

    void inject(WebViewExternal view);

    // region widgets
    // endregion widgets

    // region support
    void inject(referral.ReferralController controller);

    void inject(referral.ReferralInfoController controller);

    void inject(lv.tele2.app.ui.customersupport.ticketlist.SupportCenterController controller);

    void inject(app.support.TicketCategoriesFragment controller);

    void inject(ticketdetails.TicketDetailsController controller);

    void inject(lv.tele2.app.ui.prisatra.main.PrisaTraController controller);

    void inject(app.prisatra.details.RepairDetailsFragment controller);
    // endregion support

    // region address
    // endregion address

    // region netsecurity
    // endregion netsecurity

    // region compose
    // endregion compose

    // region overview
    // endregion overview

    // region invoice
    // endregion invoice

    // region login
    // endregion login

    // region home
    // endregion home
}
