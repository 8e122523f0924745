/*
 * Dagger factory for AuthInterceptor. Each get() pulls an AccountStore, AppPreferences,
 * AuthRequestBuilder and BrandtierTokenRefresher from their providers at call time and hands them
 * to a new interceptor. Nothing is cached here, so whether these are shared instances depends on
 * how the providers are scoped. The request builder and refresher arguments are the types that
 * ServiceFactory and HandlerFactory produce in this package.
 */
package app.account;

import app.prefs2.AppPreferences;
import dagger.internal.Factory;

public final class ProcessorFactory implements Factory {
    private final Factory<AccountStore> accountStoreProvider;
    private final Factory<AppPreferences> appPreferencesProvider;
    private final Factory<AuthRequestBuilder> authRequestBuilderProvider;
    private final Factory<BrandtierTokenRefresher> brandtierTokenRefresherProvider;

    public ProcessorFactory(Factory<AccountStore> accountStoreProvider, Factory<AppPreferences> appPreferencesProvider, Factory<AuthRequestBuilder> authRequestBuilderProvider, Factory<BrandtierTokenRefresher> brandtierTokenRefresherProvider) {
        this.accountStoreProvider = accountStoreProvider;
        this.appPreferencesProvider = appPreferencesProvider;
        this.authRequestBuilderProvider = authRequestBuilderProvider;
        this.brandtierTokenRefresherProvider = brandtierTokenRefresherProvider;
    }

    public static ProcessorFactory create(Factory<AccountStore> accountStoreProvider, Factory<AppPreferences> appPreferencesProvider, Factory<AuthRequestBuilder> authRequestBuilderProvider, Factory<BrandtierTokenRefresher> brandtierTokenRefresherProvider) {
        return new ProcessorFactory(accountStoreProvider, appPreferencesProvider, authRequestBuilderProvider, brandtierTokenRefresherProvider);
    }

    @Override
    public AuthInterceptor get() {
        return new AuthInterceptor(this.accountStoreProvider.get(), this.appPreferencesProvider.get(), this.authRequestBuilderProvider.get(), this.brandtierTokenRefresherProvider.get());
    }
}
