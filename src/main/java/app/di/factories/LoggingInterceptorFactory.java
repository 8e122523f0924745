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

    public static sl.a_2 provideLoggingInterceptor(AppModule module) {
        return sf.c_2.c(module.provideLoggingInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Each get builds a fresh interceptor. Its level depends on whether the application is
     * debuggable.
     */
    @Override
    public sl.a_2 get() {
        return provideLoggingInterceptor(this.module);
    }
}
