/*
 * Dagger factory for BrandtierTokenRefresher. Each get() resolves the AccountStore, Gson and
 * AuthRequestBuilder providers immediately. The BrandtierAuthRepository is supplied through
 * DoubleCheck.lazy instead, so that provider is called only when the refresher first uses the
 * repository, and the result is then reused.
 */
package app.account;

import app.repository.BrandtierAuthRepository;
import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.DoubleCheck;

public final class HandlerFactory implements Factory {
    private final Factory<AccountStore> accountStoreProvider;
    private final Factory<Gson> gsonProvider;
    private final Factory<AuthRequestBuilder> authRequestBuilderProvider;
    private final Factory<BrandtierAuthRepository> brandtierAuthRepositoryProvider;

    public HandlerFactory(Factory<AccountStore> accountStoreProvider, Factory<Gson> gsonProvider, Factory<AuthRequestBuilder> authRequestBuilderProvider, Factory<BrandtierAuthRepository> brandtierAuthRepositoryProvider) {
        this.accountStoreProvider = accountStoreProvider;
        this.gsonProvider = gsonProvider;
        this.authRequestBuilderProvider = authRequestBuilderProvider;
        this.brandtierAuthRepositoryProvider = brandtierAuthRepositoryProvider;
    }

    public static HandlerFactory create(Factory<AccountStore> accountStoreProvider, Factory<Gson> gsonProvider, Factory<AuthRequestBuilder> authRequestBuilderProvider, Factory<BrandtierAuthRepository> brandtierAuthRepositoryProvider) {
        return new HandlerFactory(accountStoreProvider, gsonProvider, authRequestBuilderProvider, brandtierAuthRepositoryProvider);
    }

    /**
     * Each call creates a new DoubleCheck, so the repository is fetched at most once per
     * refresher, not once per factory. Building a refresher never forces the repository to be
     * built.
     */
    @Override
    public BrandtierTokenRefresher get() {
        // The repository provider itself is handed to DoubleCheck.lazy instead of get() being called on it
        // here like the other three.
        return new BrandtierTokenRefresher(this.accountStoreProvider.get(), this.gsonProvider.get(), this.authRequestBuilderProvider.get(), DoubleCheck.lazy(this.brandtierAuthRepositoryProvider));
    }
}
