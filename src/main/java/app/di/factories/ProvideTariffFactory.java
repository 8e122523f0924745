package app.di.factories;

import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Same shape as ProvideBillingFactory, but it delegates to AppModule.provideBrandTierRetrofit, so
 * this gq.b0_2 comes from a different module method.
 */
public final class ProvideTariffFactory implements Provider<gq.b0_2> {
    private final AppModule module;

    private final Provider<jp.z_2> okHttpClientProvider;

    private final Provider<iq.a_2> converterFactoryProvider;

    public ProvideTariffFactory(AppModule module,
                                Provider<jp.z_2> okHttpClientProvider,
                                Provider<iq.a_2> converterFactoryProvider) {
        this.module = module;
        this.okHttpClientProvider = okHttpClientProvider;
        this.converterFactoryProvider = converterFactoryProvider;
    }

    public static ProvideTariffFactory create(AppModule module,
                                              Provider<jp.z_2> okHttpClientProvider,
                                              Provider<iq.a_2> converterFactoryProvider) {
        return new ProvideTariffFactory(module, okHttpClientProvider, converterFactoryProvider);
    }

    public static gq.b0_2 provideTariff(AppModule instance,
                                  jp.z_2 okHttpClient, iq.a_2 converterFactory) {
        return Preconditions.checkNotNull(instance.provideBrandTierRetrofit(okHttpClient, converterFactory), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public gq.b0_2 get() {
        // Nothing is cached: each get() pulls a fresh client and converter from their providers
        // before calling the module.
        return provideTariff(module, okHttpClientProvider.get(), converterFactoryProvider.get());
    }
}
