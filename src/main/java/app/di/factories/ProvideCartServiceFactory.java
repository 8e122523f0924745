/*
 * Adapts ServiceModule.createSync into a Provider of FcmTokenRepository. get() pulls an ApiService
 * and an AccountStore from the stored providers and passes them through provideCartService.
 * ServiceModule's own createSync uses new, so with it each get() yields a distinct
 * FcmTokenRepository.
 */
package app.di.factories;

import api.ApiService;
import app.account.AccountStore;
import app.repository.FcmTokenRepository;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ProvideCartServiceFactory implements Provider<FcmTokenRepository> {
    private final ServiceModule serviceModule;

    private final Provider<ApiService> apiServiceProvider;

    private final Provider<AccountStore> accountStoreProvider;

    public ProvideCartServiceFactory(ServiceModule serviceModule,
                                     Provider<ApiService> apiServiceProvider,
                                     Provider<AccountStore> accountStoreProvider) {
        this.serviceModule = serviceModule;
        this.apiServiceProvider = apiServiceProvider;
        this.accountStoreProvider = accountStoreProvider;
    }

    public static ProvideCartServiceFactory create(ServiceModule serviceModule,
                                                   Provider<ApiService> apiServiceProvider,
                                                   Provider<AccountStore> accountStoreProvider) {
        return new ProvideCartServiceFactory(serviceModule, apiServiceProvider, accountStoreProvider);
    }

    /**
     * The null check guards against a ServiceModule whose createSync returns null; in that case it
     * throws a NullPointerException with the message.
     */
    public static FcmTokenRepository provideCartService(ServiceModule instance,
                                                    ApiService api, AccountStore accountStore) {
        return Preconditions.checkNotNull(instance.createSync(api, accountStore), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Fetches the ApiService first, then the AccountStore, one get() each per call.
     */
    @Override
    public FcmTokenRepository get() {
        return provideCartService(serviceModule, apiServiceProvider.get(), accountStoreProvider.get());
    }
}
