/*
 * Produces the CustomerServiceApi on demand: get pulls a Retrofit from its provider, and the
 * static provideCustomerService asks the module to create the interface from it, throwing a
 * NullPointerException if the module returns null. Each get repeats that call, so nothing is
 * cached here.
 */
package app.di.factories;

import api.CustomerServiceApi;

import dagger.internal.Factory;

public final class CustomerServiceFactory implements Factory {
    private final AppModule module;
    private final Factory<retrofit2.Retrofit> retrofitProvider;

    public CustomerServiceFactory(AppModule module, Factory<retrofit2.Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static CustomerServiceFactory create(AppModule module, Factory<retrofit2.Retrofit> retrofitProvider) {
        return new CustomerServiceFactory(module, retrofitProvider);
    }

    public static CustomerServiceApi provideCustomerService(AppModule module, retrofit2.Retrofit retrofit) {
        return dagger.internal.Preconditions.checkNotNull(module.provideCustomerService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public CustomerServiceApi get() {
        return provideCustomerService(this.module, this.retrofitProvider.get());
    }
}
