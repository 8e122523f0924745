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
    // endregion overview

    // region invoice
    void inject(app.insurance3.DeviceInsuranceFragment fragment);

    void inject(app.insurance3.InsuranceClaimController controller);

    void inject(app.invoice2.InvoiceInsuranceFragment fragment);

    void inject(lv.tele2.app.main.bills.bank.banklist.BankListController controller);

    void inject(app.coreservices2.CoreServicesFragment fragment);

    void inject(app.marketing.MarketingMessagesFragment fragment);

    void inject(app.services.ServicesFragment fragment);

    void inject(app.store.product.EShopController controller);

    void inject(app.store.product.ProductItemView view);

    void inject(invoice2.InvoicesFragment fragment);

    void inject(invoice2.InvoicesFragment2 fragment);

    void inject(invoice2.InvoiceListItem item);

    void inject(lv.tele2.app.menu.services.carinsurance.terminate.TerminateDatePickerView view);

    lv.tele2.app.main.bills.bank.payment.WebViewPaymentComponent plus(
            lv.tele2.app.main.bills.bank.payment.WebViewPaymentComponent.WebViewPaymentModule module);

    lv.tele2.app.menu.services.ServiceComponent plus(lv.tele2.app.menu.services.ServiceComponent.ServiceModule module);
    // endregion invoice

    // region login
    // endregion login

    // region home
    // endregion home
}
