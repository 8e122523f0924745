/*
 * Builds the OkHttp client on demand: get pulls one interceptor from each of three providers and
 * passes them, with the module, to the static provideOkHttpClient, which calls the module and
 * throws if it returns null. The module adds them as user-agent, auth, then logging interceptor.
 * Each get builds a new client.
 */
package app.di.factories;

import app.account.AuthInterceptor;
import app.account.UserAgentInterceptor;

import dagger.internal.Factory;

public final class OkHttpClientFactory implements Factory {
    private final AppModule module;
    private final Factory<okhttp3.logging.HttpLoggingInterceptor> loggingInterceptorProvider;
    /**
     * Despite its name, this provider supplies the UserAgentInterceptor, which becomes the
     * module's second argument.
     */
    private final Factory<UserAgentInterceptor> authInterceptorProvider;
    /**
     * This one supplies the AuthInterceptor, passed as the module's third argument.
     */
    private final Factory<AuthInterceptor> headerInterceptorProvider;

    public OkHttpClientFactory(AppModule module, Factory<okhttp3.logging.HttpLoggingInterceptor> loggingInterceptorProvider, Factory<UserAgentInterceptor> authInterceptorProvider, Factory<AuthInterceptor> headerInterceptorProvider) {
        this.module = module;
        this.loggingInterceptorProvider = loggingInterceptorProvider;
        this.authInterceptorProvider = authInterceptorProvider;
        this.headerInterceptorProvider = headerInterceptorProvider;
    }

    public static OkHttpClientFactory create(AppModule module, Factory<okhttp3.logging.HttpLoggingInterceptor> loggingInterceptorProvider, Factory<UserAgentInterceptor> authInterceptorProvider, Factory<AuthInterceptor> headerInterceptorProvider) {
        return new OkHttpClientFactory(module, loggingInterceptorProvider, authInterceptorProvider, headerInterceptorProvider);
    }

    /**
     * Parameter names follow the fields, so authInterceptor here is the user-agent interceptor and
     * headerInterceptor the auth interceptor.
     */
    public static okhttp3.OkHttpClient provideOkHttpClient(AppModule module, okhttp3.logging.HttpLoggingInterceptor loggingInterceptor, UserAgentInterceptor authInterceptor, AuthInterceptor headerInterceptor) {
        return dagger.internal.Preconditions.checkNotNull(module.provideOkHttpClient(loggingInterceptor, authInterceptor, headerInterceptor), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public okhttp3.OkHttpClient get() {
        return provideOkHttpClient(this.module, this.loggingInterceptorProvider.get(), this.authInterceptorProvider.get(), this.headerInterceptorProvider.get());
    }
}
