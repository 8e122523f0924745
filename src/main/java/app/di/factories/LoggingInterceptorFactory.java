/*
 * Supplies the OkHttp logging interceptor from the module, rejecting null; each get makes a new
 * interceptor whose level depends on whether the application is debuggable, read at that call. No
 * other provider is needed.
 */
package app.di.factories;

import dagger.internal.Factory;

public final class LoggingInterceptorFactory implements Factory {
    private final AppModule module;

    public LoggingInterceptorFactory(AppModule module) {
        this.module = module;
    }

    public static LoggingInterceptorFactory create(AppModule module) {
        return new LoggingInterceptorFactory(module);
    }

    public static okhttp3.logging.HttpLoggingInterceptor provideLoggingInterceptor(AppModule module) {
        return dagger.internal.Preconditions.checkNotNull(module.provideLoggingInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public okhttp3.logging.HttpLoggingInterceptor get() {
        return provideLoggingInterceptor(this.module);
    }
}
