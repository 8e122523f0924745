/*
 * Fills BasePresenter's collaborator fields through static setters, one field per setter. Each
 * setter stores its argument in the presenter field of the argument's type, whatever the setter is
 * called. For example, setNavigator fills accountStore, setErrorMapper fills appSchedulers and
 * setSessionProvider fills appWidgetUpdater.
 */
package app.mvp;

import app.account.AccountStore;
import app.accounts.AccountManager2;
import app.fcm.FcmTokenManager;
import app.formfields.ActivityLifecycleDispatcher;
import app.formfields.ActivityNavigator;
import app.lock.AppLockController;
import app.language.StringResources;
import app.prefs2.AppPreferences;
import app.repository.BrandtierAuthRepository;
import app.rx.AppSchedulers;
import app.widget.AppWidgetUpdater;
import biometrics.BiometricLoginPolicy;
import lv.tele2.app.utils.EventBus;

/**
 * A helper class to inject fields in {@link BasePresenter}
 */
public final class FieldInjector {

    /**
     * No setter checks for null: a null argument is stored as given, and calling a setter again
     * replaces the earlier value.
     */
    public static void setNavigator(BasePresenter presenter,
                                    AccountStore accountStore) {
        presenter.accountStore = accountStore;
    }

    public static void setDataStore(BasePresenter presenter,
                                    ActivityLifecycleDispatcher lifecycleDispatcher) {
        presenter.lifecycleDispatcher = lifecycleDispatcher;
    }

    public static void setAnalytics(BasePresenter presenter,
                                    AppLockController appLockController) {
        presenter.appLockController = appLockController;
    }

    public static void setCacheStore(BasePresenter presenter,
                                     AppPreferences appPreferences) {
        presenter.appPreferences = appPreferences;
    }

    public static void setRouter(BasePresenter presenter,
                                 final BiometricLoginPolicy biometricLoginPolicy) {
        presenter.biometricLoginPolicy = biometricLoginPolicy;
    }

    /**
     * The BrandtierAuthRepository passed as priceFormatter becomes presenter.authRepository.
     */
    public static void setPriceFormatter(BasePresenter presenter,
                                         BrandtierAuthRepository priceFormatter) {
        presenter.authRepository = priceFormatter;
    }

    public static void setPaymentHandler(BasePresenter presenter,
                                         AccountManager2 paymentHandler) {
        presenter.accountManager = paymentHandler;
    }

    public static void setRefreshHandler(BasePresenter presenter,
                                         FcmTokenManager refreshHandler) {
        presenter.fcmTokenManager = refreshHandler;
    }

    public static void setProfileProvider(BasePresenter presenter,
                                          ActivityNavigator profileProvider) {
        presenter.activityNavigator = profileProvider;
    }

    /**
     * The EventBus passed as stringMapper becomes the presenter's eventBus.
     */
    public static void setStringMapper(BasePresenter serialPresenter,
                                       EventBus stringMapper) {
        serialPresenter.eventBus = stringMapper;
    }

    public static void setErrorMapper(BasePresenter presenter,
                                      AppSchedulers errorMapper) {
        presenter.appSchedulers = errorMapper;
    }

    public static void setSettings(BasePresenter presenter,
                                   StringResources settings) {
        presenter.stringResources = settings;
    }

    public static void setSessionProvider(BasePresenter presenter,
                                          AppWidgetUpdater sessionProvider) {
        presenter.appWidgetUpdater = sessionProvider;
    }
}
