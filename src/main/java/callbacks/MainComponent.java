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
    // endregion invoice

    // region login
    void inject(app.auth.login.LoginFragment fragment);

    void inject(app.externalauth.ESignatureFragment fragment);

    void inject(app.externalauth.ExternalAuthFragment fragment);

    void inject(app.login.biometric.BiometricLoginFragment fragment);

    void inject(app.login.LoginMainController controller);

    void inject(app.suggestion.MsisdnSuggestionController controller);

    void inject(auth.password.ChangePasswordFragment fragment);

    void injectAccountSelection(lv.tele2.app.auth.accountselection.AccountSelectionController controller);

    LoginActivityComponent loginActivityComponent(app.di.factories.LoginActivityHolder holder);
    // endregion login

    // region home
    // endregion home
}
