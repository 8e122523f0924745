/*
 * Adapts AppModule.sessionManager into a Provider of FcmTokenManager. The constructor stores the
 * module and four providers, for AccountStore, FcmTokenRepository, AppSchedulers and
 * AppPreferences. Each get() pulls one of each and routes them through the static provideSync. The
 * FcmTokenRepository input is the type that ProvideCartServiceFactory supplies from
 * ServiceModule.createSync, so a Provider of that kind can feed this one.
 */
package app.di.factories;

import app.account.AccountStore;
import app.fcm.FcmTokenManager;
import app.prefs2.AppPreferences;
import app.repository.FcmTokenRepository;
import app.rx.AppSchedulers;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ProvideSyncFactory implements Provider<FcmTokenManager> {
    private final AppModule module;

    private final Provider<AccountStore> accountStoreProvider;

    private final Provider<FcmTokenRepository> fcmRepositoryProvider;

    private final Provider<AppSchedulers> schedulersProvider;

    private final Provider<AppPreferences> appPreferencesProvider;

    public ProvideSyncFactory(AppModule module,
                              Provider<AccountStore> accountStoreProvider,
                              Provider<FcmTokenRepository> fcmRepositoryProvider,
                              Provider<AppSchedulers> schedulersProvider,
                              Provider<AppPreferences> appPreferencesProvider) {
        this.module = module;
        this.accountStoreProvider = accountStoreProvider;
        this.fcmRepositoryProvider = fcmRepositoryProvider;
        this.schedulersProvider = schedulersProvider;
        this.appPreferencesProvider = appPreferencesProvider;
    }

    public static ProvideSyncFactory create(AppModule module,
                                            Provider<AccountStore> accountStoreProvider,
                                            Provider<FcmTokenRepository> fcmRepositoryProvider,
                                            Provider<AppSchedulers> schedulersProvider,
                                            Provider<AppPreferences> appPreferencesProvider) {
        return new ProvideSyncFactory(module, accountStoreProvider, fcmRepositoryProvider,
                schedulersProvider, appPreferencesProvider);
    }

    /**
     * Forwards all four values unchanged and in order to sessionManager. A null return raises a
     * NullPointerException with the message instead of reaching callers.
     */
    public static FcmTokenManager provideSync(AppModule instance,
                                       AccountStore accountStore, FcmTokenRepository fcmRepository,
                                       AppSchedulers schedulers, AppPreferences appPreferences) {
        return Preconditions.checkNotNull(instance.sessionManager(accountStore, fcmRepository, schedulers, appPreferences), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Providers are read left to right, AccountStore first and AppPreferences last, once each per
     * call. No result is kept, so repeat calls go to the module again.
     */
    @Override
    public FcmTokenManager get() {
        return provideSync(module, accountStoreProvider.get(), fcmRepositoryProvider.get(), schedulersProvider.get(), appPreferencesProvider.get());
    }
}
