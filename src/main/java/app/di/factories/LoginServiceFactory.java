/*
 * Produces ApiService on demand: get fetches a Retrofit from its provider, and the static
 * provideLoginService has the module create the interface from it, throwing if the module returns
 * null. Which host the service calls depends on the Retrofit that provider supplies.
 */
package app.di.factories;

import api.ApiService;

import dagger.internal.Factory;

public final class LoginServiceFactory implements Factory {
    private final AppModule module;
    private final Factory<retrofit2.Retrofit> retrofitProvider;

    public LoginServiceFactory(AppModule module, Factory<retrofit2.Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static LoginServiceFactory create(AppModule module, Factory<retrofit2.Retrofit> retrofitProvider) {
        return new LoginServiceFactory(module, retrofitProvider);
    }

    public static ApiService provideLoginService(AppModule module, retrofit2.Retrofit retrofit) {
        return dagger.internal.Preconditions.checkNotNull(module.provideLoginService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ApiService get() {
        return provideLoginService(this.module, this.retrofitProvider.get());
    }
}
