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
    // endregion support

    // region address
    // endregion address

    // region netsecurity
    // endregion netsecurity

    // region compose
    // endregion compose

    // region overview
    void inject(app.dashboard.OverviewController controller);

    void inject(app.credit.CreditPhonesFragment fragment);

    void inject(app.databucket.DataBucketsFragment fragment);

    void inject(app.infobanner.InfoBannerWidget widget);

    void inject(app.lordelio.LordeLioView view);

    void inject(app.contract.password.PricePlanDetailsFragment fragment);

    void inject(app.evlaren.AvailablePlansFragment fragment);

    void inject(app.simcard.ordersuccess.SimCardController controller);

    void inject(app.simcard.ordersuccess.OrderSuccessController controller);

    void inject(lv.tele2.app.ui.simcard.SimActivationController controller);

    void inject(lv.tele2.app.ui.appwidget.BalanceWidgetFactory factory);

    void inject(lv.tele2.app.ui.appwidget.WidgetConfigActivity activity);

    void inject(app.myvehicles.VehicleListFragment fragment);

    void inject(app.elrovik.ElroVikPendingController controller);

    void inject(lv.tele2.app.ui.elrovik.ElroVikActivity activity);

    void inject(app.injection.FingerprintFragment fragment);
    // endregion overview

    // region invoice
    // endregion invoice

    // region login
    // endregion login

    // region home
    // endregion home
}
