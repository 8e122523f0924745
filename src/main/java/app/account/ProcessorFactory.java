package app.account;

import app.prefs2.AppPreferences;
import fi.a_2;

/**
 * Each get() builds a new AuthInterceptor. Java evaluates the arguments left to right, so the four
 * providers are asked in constructor order on every call.
 */
public final class ProcessorFactory implements a_2 {
    private final a_2<AccountStore> accountStoreProvider;
    private final a_2<AppPreferences> appPreferencesProvider;
    private final a_2<AuthRequestBuilder> authRequestBuilderProvider;
    private final a_2<BrandtierTokenRefresher> brandtierTokenRefresherProvider;

    public ProcessorFactory(a_2<AccountStore> accountStoreProvider, a_2<AppPreferences> appPreferencesProvider, a_2<AuthRequestBuilder> authRequestBuilderProvider, a_2<BrandtierTokenRefresher> brandtierTokenRefresherProvider) {
        this.accountStoreProvider = accountStoreProvider;
        this.appPreferencesProvider = appPreferencesProvider;
        this.authRequestBuilderProvider = authRequestBuilderProvider;
        this.brandtierTokenRefresherProvider = brandtierTokenRefresherProvider;
    }

    /**
     * Same as calling the constructor.
     */
    public static ProcessorFactory create(a_2<AccountStore> accountStoreProvider, a_2<AppPreferences> appPreferencesProvider, a_2<AuthRequestBuilder> authRequestBuilderProvider, a_2<BrandtierTokenRefresher> brandtierTokenRefresherProvider) {
        return new ProcessorFactory(accountStoreProvider, appPreferencesProvider, authRequestBuilderProvider, brandtierTokenRefresherProvider);
    }

    @Override
    public AuthInterceptor get() {
        return new AuthInterceptor(this.accountStoreProvider.get(), this.appPreferencesProvider.get(), this.authRequestBuilderProvider.get(), this.brandtierTokenRefresherProvider.get());
    }
}
