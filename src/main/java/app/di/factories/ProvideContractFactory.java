package app.di.factories;

import api.AuthService;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Supplies AuthService by handing a retrofit2.Retrofit to AppModule.provideAuthService. The retrofit2.Retrofit comes from
 * whichever provider is passed in.
 */
public final class ProvideContractFactory implements Provider<AuthService> {
    private final AppModule module;

    private final Provider<retrofit2.Retrofit> retrofitProvider;

    public ProvideContractFactory(AppModule module, Provider<retrofit2.Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static ProvideContractFactory create(AppModule module,
                                                Provider<retrofit2.Retrofit> retrofitProvider) {
        return new ProvideContractFactory(module, retrofitProvider);
    }

    public static AuthService provideContract(AppModule instance,
                                  retrofit2.Retrofit retrofit) {
        return Preconditions.checkNotNull(instance.provideAuthService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public AuthService get() {
        // A fresh retrofit2.Retrofit is requested from the provider on each get().
        return provideContract(module, retrofitProvider.get());
    }
}
