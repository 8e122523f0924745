package app.di.factories;

import api.CustomerServiceApi;

import dagger.internal.Factory;

public final class CustomerServiceFactory implements Factory {
    private final AppModule module;
    private final Factory<gq.b0_2> retrofitProvider;

    public CustomerServiceFactory(AppModule module, Factory<gq.b0_2> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static CustomerServiceFactory create(AppModule module, Factory<gq.b0_2> retrofitProvider) {
        return new CustomerServiceFactory(module, retrofitProvider);
    }

    public static CustomerServiceApi provideCustomerService(AppModule module, gq.b0_2 retrofit) {
        return sf.c_2.c(module.provideCustomerService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public CustomerServiceApi get() {
        // The retrofit provider is queried on every get, so the base address depends on which
        // instance it supplies.
        return provideCustomerService(this.module, this.retrofitProvider.get());
    }
}
