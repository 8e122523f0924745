package app.di.factories;

import app.account.AuthInterceptor;
import app.account.UserAgentInterceptor;

import dagger.internal.Factory;

public final class OkHttpClientFactory implements Factory {
    private final AppModule module;
    private final Factory<sl.a_2> loggingInterceptorProvider;
    /**
     * authInterceptorProvider supplies the UserAgentInterceptor, and headerInterceptorProvider
     * supplies the AuthInterceptor.
     */
    private final Factory<UserAgentInterceptor> authInterceptorProvider;
    private final Factory<AuthInterceptor> headerInterceptorProvider;

    public OkHttpClientFactory(AppModule module, Factory<sl.a_2> loggingInterceptorProvider, Factory<UserAgentInterceptor> authInterceptorProvider, Factory<AuthInterceptor> headerInterceptorProvider) {
        this.module = module;
        this.loggingInterceptorProvider = loggingInterceptorProvider;
        this.authInterceptorProvider = authInterceptorProvider;
        this.headerInterceptorProvider = headerInterceptorProvider;
    }

    public static OkHttpClientFactory create(AppModule module, Factory<sl.a_2> loggingInterceptorProvider, Factory<UserAgentInterceptor> authInterceptorProvider, Factory<AuthInterceptor> headerInterceptorProvider) {
        return new OkHttpClientFactory(module, loggingInterceptorProvider, authInterceptorProvider, headerInterceptorProvider);
    }

    public static jp.z_2 provideOkHttpClient(AppModule module, sl.a_2 loggingInterceptor, UserAgentInterceptor authInterceptor, AuthInterceptor headerInterceptor) {
        return sf.c_2.c(module.provideOkHttpClient(loggingInterceptor, authInterceptor, headerInterceptor), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public jp.z_2 get() {
        // The user-agent interceptor goes into the module's first interceptor slot and the auth
        // interceptor into the second, which fixes their order in the client.
        return provideOkHttpClient(this.module, this.loggingInterceptorProvider.get(), this.authInterceptorProvider.get(), this.headerInterceptorProvider.get());
    }
}
