/*
 * Produces the BrandtierApi on demand: get fetches a Retrofit from its provider, and the static
 * provideBalanceService has the module create the interface from it, throwing if the module
 * returns null. The Retrofit that provider supplies decides which base URL the resulting service
 * uses.
 */
package app.di.factories;

import api.BrandtierApi;

import dagger.internal.Factory;

public final class BalanceServiceFactory implements Factory {
    private final AppModule module;
    private final Factory<retrofit2.Retrofit> retrofitProvider;

    public BalanceServiceFactory(AppModule module, Factory<retrofit2.Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static BalanceServiceFactory create(AppModule module, Factory<retrofit2.Retrofit> retrofitProvider) {
        return new BalanceServiceFactory(module, retrofitProvider);
    }

    public static BrandtierApi provideBalanceService(AppModule module, retrofit2.Retrofit retrofit) {
        return dagger.internal.Preconditions.checkNotNull(module.provideBalanceService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public BrandtierApi get() {
        return provideBalanceService(this.module, this.retrofitProvider.get());
    }
}
