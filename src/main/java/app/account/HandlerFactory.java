package app.account;

import app.repository.BrandtierAuthRepository;
import be.e_2;
import fi.a_2;
import sf.b_2;

/**
 * Each get() builds a new BrandtierTokenRefresher; nothing is cached here.
 */
public final class HandlerFactory implements a_2 {
    private final a_2<AccountStore> accountStoreProvider;
    private final a_2<e_2> gsonProvider;
    private final a_2<AuthRequestBuilder> authRequestBuilderProvider;
    private final a_2<BrandtierAuthRepository> brandtierAuthRepositoryProvider;

    public HandlerFactory(a_2<AccountStore> accountStoreProvider, a_2<e_2> gsonProvider, a_2<AuthRequestBuilder> authRequestBuilderProvider, a_2<BrandtierAuthRepository> brandtierAuthRepositoryProvider) {
        this.accountStoreProvider = accountStoreProvider;
        this.gsonProvider = gsonProvider;
        this.authRequestBuilderProvider = authRequestBuilderProvider;
        this.brandtierAuthRepositoryProvider = brandtierAuthRepositoryProvider;
    }

    public static HandlerFactory create(a_2<AccountStore> accountStoreProvider, a_2<e_2> gsonProvider, a_2<AuthRequestBuilder> authRequestBuilderProvider, a_2<BrandtierAuthRepository> brandtierAuthRepositoryProvider) {
        return new HandlerFactory(accountStoreProvider, gsonProvider, authRequestBuilderProvider, brandtierAuthRepositoryProvider);
    }

    @Override
    public BrandtierTokenRefresher get() {
        // The repository provider itself is handed to b_2.a instead of get() being called on it
        // here like the other three.
        return new BrandtierTokenRefresher(this.accountStoreProvider.get(), this.gsonProvider.get(), this.authRequestBuilderProvider.get(), b_2.a(this.brandtierAuthRepositoryProvider));
    }
}
