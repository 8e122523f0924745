package app.di.factories;

import api.BrandtierApi;

import fi.a_2;

public final class BalanceServiceFactory implements a_2 {
    private final AppModule module;
    private final a_2<gq.b0_2> retrofitProvider;

    public BalanceServiceFactory(AppModule module, a_2<gq.b0_2> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static BalanceServiceFactory create(AppModule module, a_2<gq.b0_2> retrofitProvider) {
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
