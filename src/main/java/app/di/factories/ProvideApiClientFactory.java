/*
 * Adapts AppModule.provideAccountRepository into a Provider of PrefsMigration. The constructor or
 * create stores the module and four dependency providers. Each get() pulls one Context,
 * AppPreferences, AppPreferences2 and AccountStore and routes them through the static
 * provideApiClient, which can also be called directly with ready values.
 */
package app.di.factories;

import android.content.Context;

import app.account.AccountStore;
import app.prefs2.AppPreferences;
import app.prefs2.AppPreferences2;
import app.prefs2.PrefsMigration;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ProvideApiClientFactory implements Provider<PrefsMigration> {
    private final AppModule module;

    private final Provider<Context> contextProvider;

    private final Provider<AppPreferences> appPreferencesProvider;

    private final Provider<AppPreferences2> appPreferences2Provider;

    private final Provider<AccountStore> accountStoreProvider;

    public ProvideApiClientFactory(AppModule module, Provider<Context> contextProvider,
                                   Provider<AppPreferences> appPreferencesProvider,
                                   Provider<AppPreferences2> appPreferences2Provider,
                                   Provider<AccountStore> accountStoreProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.appPreferencesProvider = appPreferencesProvider;
        this.appPreferences2Provider = appPreferences2Provider;
        this.accountStoreProvider = accountStoreProvider;
    }

    /**
     * Does no more than the constructor; neither one reads the providers before get().
     */
    public static ProvideApiClientFactory create(AppModule module,
                                                 Provider<Context> contextProvider,
                                                 Provider<AppPreferences> appPreferencesProvider,
                                                 Provider<AppPreferences2> appPreferences2Provider,
                                                 Provider<AccountStore> accountStoreProvider) {
        return new ProvideApiClientFactory(module, contextProvider, appPreferencesProvider,
                appPreferences2Provider, accountStoreProvider);
    }

    /**
     * Forwards the four arguments unchanged. If the module returns null,
     * Preconditions.checkNotNull throws a NullPointerException with the message instead of
     * returning null.
     */
    public static PrefsMigration provideApiClient(AppModule instance,
                                                  Context context, AppPreferences appPreferences, AppPreferences2 appPreferences2,
                                                  AccountStore accountStore) {
        return Preconditions.checkNotNull(instance.provideAccountRepository(context, appPreferences, appPreferences2, accountStore), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Calls each provider's get() exactly once per call, left to right as Java evaluates
     * arguments, so any side effects of building the Context happen before those of
     * AppPreferences, and so on.
     */
    @Override
    public PrefsMigration get() {
        return provideApiClient(module, contextProvider.get(), appPreferencesProvider.get(), appPreferences2Provider.get(), accountStoreProvider.get());
    }
}
