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
    void inject(smarttv.cancellation.SmartTvCancelledController controller);

    void inject(smarttv.cancellation.SmartTvWinbackController controller);

    void inject(ui.smarttv.plansandoffers.SmartTvController controller);

    void inject(ui.protectionsettings.NetSecurityProtectionController controller);

    void inject(app.ui.contactinformation.ContactInformationController controller);

    void inject(app.ui.loginoptions.LoginOptionsFragment fragment);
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
