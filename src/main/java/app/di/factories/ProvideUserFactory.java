/*
 * Turns three interceptors into an OkHttpClient through AppModule.provideApiOkHttpClient. The
 * constructor or create stores an HttpLoggingInterceptor provider, a UserAgentInterceptor provider
 * and an AuthInterceptor provider alongside the module. get() reads one of each and routes them
 * through the static provideUser, which callers holding ready interceptors can also use.
 */
package app.di.factories;

import app.account.AuthInterceptor;
import app.account.UserAgentInterceptor;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Supplies okhttp3.OkHttpClient from AppModule.provideApiOkHttpClient using three interceptor providers. Nothing
 * is cached here, so each get() asks the module anew.
 */
public final class ProvideUserFactory implements Provider<okhttp3.OkHttpClient> {
    private final AppModule module;

    private final Provider<okhttp3.logging.HttpLoggingInterceptor> httpLoggingInterceptorProvider;

    private final Provider<UserAgentInterceptor> userAgentInterceptorProvider;

    private final Provider<AuthInterceptor> authInterceptorProvider;

    public ProvideUserFactory(AppModule module,
                              Provider<okhttp3.logging.HttpLoggingInterceptor> httpLoggingInterceptorProvider,
                              Provider<UserAgentInterceptor> userAgentInterceptorProvider,
                              Provider<AuthInterceptor> authInterceptorProvider) {
        this.module = module;
        this.httpLoggingInterceptorProvider = httpLoggingInterceptorProvider;
        this.userAgentInterceptorProvider = userAgentInterceptorProvider;
        this.authInterceptorProvider = authInterceptorProvider;
    }

    public static ProvideUserFactory create(AppModule module,
                                            Provider<okhttp3.logging.HttpLoggingInterceptor> httpLoggingInterceptorProvider,
                                            Provider<UserAgentInterceptor> userAgentInterceptorProvider,
                                            Provider<AuthInterceptor> authInterceptorProvider) {
        return new ProvideUserFactory(module, httpLoggingInterceptorProvider, userAgentInterceptorProvider, authInterceptorProvider);
    }

    /**
     * Passes the logging, user-agent and auth interceptors to the module in that order; the order
     * in which they run inside the client is decided by provideApiOkHttpClient. A null result
     * becomes a NullPointerException with the message.
     */
    public static okhttp3.OkHttpClient provideUser(AppModule instance,
                                  okhttp3.logging.HttpLoggingInterceptor httpLoggingInterceptor, UserAgentInterceptor userAgentInterceptor,
                                  AuthInterceptor authInterceptor) {
        return Preconditions.checkNotNull(instance.provideApiOkHttpClient(httpLoggingInterceptor, userAgentInterceptor, authInterceptor), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Interceptor providers are read left to right, logging first and auth last, one get() each
     * per call.
     */
    @Override
    public okhttp3.OkHttpClient get() {
        return provideUser(module, httpLoggingInterceptorProvider.get(), userAgentInterceptorProvider.get(), authInterceptorProvider.get());
    }
}
