/*
 * Provider of Retrofit backed by AppModule.provideBrandTierRetrofit. The module and the
 * OkHttpClient and GsonConverterFactory providers are stored at construction and read only inside
 * get(), which passes them through the static provideTariff.
 */
package app.di.factories;

import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Same shape as ProvideBillingFactory, but it delegates to AppModule.provideBrandTierRetrofit, so
 * this retrofit2.Retrofit comes from a different module method.
 */
public final class ProvideTariffFactory implements Provider<retrofit2.Retrofit> {
    private final AppModule module;

    private final Provider<okhttp3.OkHttpClient> okHttpClientProvider;

    private final Provider<retrofit2.converter.gson.GsonConverterFactory> converterFactoryProvider;

    public ProvideTariffFactory(AppModule module,
                                Provider<okhttp3.OkHttpClient> okHttpClientProvider,
                                Provider<retrofit2.converter.gson.GsonConverterFactory> converterFactoryProvider) {
        this.module = module;
        this.okHttpClientProvider = okHttpClientProvider;
        this.converterFactoryProvider = converterFactoryProvider;
    }

    public static ProvideTariffFactory create(AppModule module,
                                              Provider<okhttp3.OkHttpClient> okHttpClientProvider,
                                              Provider<retrofit2.converter.gson.GsonConverterFactory> converterFactoryProvider) {
        return new ProvideTariffFactory(module, okHttpClientProvider, converterFactoryProvider);
    }

    /**
     * Hands both values unchanged to provideBrandTierRetrofit and throws a NullPointerException
     * with the message if it returns null, so the call either returns a Retrofit or raises an
     * exception.
     */
    public static retrofit2.Retrofit provideTariff(AppModule instance,
                                  okhttp3.OkHttpClient okHttpClient, retrofit2.converter.gson.GsonConverterFactory converterFactory) {
        return Preconditions.checkNotNull(instance.provideBrandTierRetrofit(okHttpClient, converterFactory), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * The OkHttpClient is fetched before the GsonConverterFactory, one get() each.
     * ProvideUserFactory and ProvideLoggerFactory are Providers of those two types.
     */
    @Override
    public retrofit2.Retrofit get() {
        return provideTariff(module, okHttpClientProvider.get(), converterFactoryProvider.get());
    }
}
