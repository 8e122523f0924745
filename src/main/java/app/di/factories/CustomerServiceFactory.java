package app.di.factories;

import api.CustomerServiceApi;

import fi.a_2;

public final class CustomerServiceFactory implements a_2 {
    private final AppModule module;
    private final a_2<gq.b0_2> retrofitProvider;

    public CustomerServiceFactory(AppModule module, a_2<gq.b0_2> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static CustomerServiceFactory create(AppModule module, a_2<gq.b0_2> retrofitProvider) {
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
