package app.di.factories;

import api.AuthService;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Supplies AuthService by handing a gq.b0_2 to AppModule.provideAuthService. The gq.b0_2 comes from
 * whichever provider is passed in.
 */
public final class ProvideContractFactory implements Provider<AuthService> {
    private final AppModule module;

    private final Provider<gq.b0_2> retrofitProvider;

    public ProvideContractFactory(AppModule module, Provider<gq.b0_2> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static ProvideContractFactory create(AppModule module,
                                                Provider<gq.b0_2> retrofitProvider) {
        return new ProvideContractFactory(module, retrofitProvider);
    }

    public static AuthService provideContract(AppModule instance,
                                  gq.b0_2 retrofit) {
        return Preconditions.checkNotNull(instance.provideAuthService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public AuthService get() {
        // A fresh gq.b0_2 is requested from the provider on each get().
        return provideContract(module, retrofitProvider.get());
    }
}
