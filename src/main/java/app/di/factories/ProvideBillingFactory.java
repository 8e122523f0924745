/*
 * Wraps AppModule.provideRetrofit as a Provider. The module and the OkHttpClient and
 * GsonConverterFactory providers are stored at construction and are only read when get() runs.
 */
package app.di.factories;

import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Supplies retrofit2.Retrofit by delegating to AppModule.provideRetrofit. It keeps no instance, so every
 * get() builds through the module again.
 */
public final class ProvideBillingFactory implements Provider<retrofit2.Retrofit> {
    private final AppModule module;

    private final Provider<okhttp3.OkHttpClient> okHttpClientProvider;

    private final Provider<retrofit2.converter.gson.GsonConverterFactory> converterFactoryProvider;

    public ProvideBillingFactory(AppModule module,
                                 Provider<okhttp3.OkHttpClient> okHttpClientProvider, Provider<retrofit2.converter.gson.GsonConverterFactory> converterFactoryProvider) {
        this.module = module;
        this.okHttpClientProvider = okHttpClientProvider;
        this.converterFactoryProvider = converterFactoryProvider;
    }

    public static ProvideBillingFactory create(AppModule module,
                                               Provider<okhttp3.OkHttpClient> okHttpClientProvider,
                                               Provider<retrofit2.converter.gson.GsonConverterFactory> converterFactoryProvider) {
        return new ProvideBillingFactory(module, okHttpClientProvider, converterFactoryProvider);
    }

    /**
     * Static form for callers that already hold the values. It passes both straight to
     * provideRetrofit and turns a null result into a NullPointerException carrying the message.
     */
    public static retrofit2.Retrofit provideBilling(AppModule instance,
                                   okhttp3.OkHttpClient okHttpClient, retrofit2.converter.gson.GsonConverterFactory converterFactory) {
        return Preconditions.checkNotNull(instance.provideRetrofit(okHttpClient, converterFactory), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Draws the OkHttpClient before the GsonConverterFactory, one get() each, so the pair handed
     * to the module comes from a single call of each provider.
     */
    @Override
    public retrofit2.Retrofit get() {
        return provideBilling(module, okHttpClientProvider.get(), converterFactoryProvider.get());
    }
}
