package app.di.factories;

import api.BrandtierApi;

import dagger.internal.Factory;

public final class BalanceServiceFactory implements Factory {
    private final AppModule module;
    private final Factory<gq.b0_2> retrofitProvider;

    public BalanceServiceFactory(AppModule module, Factory<gq.b0_2> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static BalanceServiceFactory create(AppModule module, Factory<gq.b0_2> retrofitProvider) {
        return new BalanceServiceFactory(module, retrofitProvider);
    }

    public static BrandtierApi provideBalanceService(AppModule module, gq.b0_2 retrofit) {
        return sf.c_2.c(module.provideBalanceService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public BrandtierApi get() {
        // The service's host depends on which of the module's two Retrofit instances the provider
        // supplies.
        return provideBalanceService(this.module, this.retrofitProvider.get());
    }
}
