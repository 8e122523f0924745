package app.di.factories;

import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Supplies gq.b0_2 by delegating to AppModule.provideRetrofit. It keeps no instance, so every
 * get() builds through the module again.
 */
public final class ProvideBillingFactory implements Provider<gq.b0_2> {
    private final AppModule module;

    private final Provider<jp.z_2> okHttpClientProvider;

    private final Provider<iq.a_2> converterFactoryProvider;

    public ProvideBillingFactory(AppModule module,
                                 Provider<jp.z_2> okHttpClientProvider, Provider<iq.a_2> converterFactoryProvider) {
        this.module = module;
        this.okHttpClientProvider = okHttpClientProvider;
        this.converterFactoryProvider = converterFactoryProvider;
    }

    public static ProvideBillingFactory create(AppModule module,
                                               Provider<jp.z_2> okHttpClientProvider,
                                               Provider<iq.a_2> converterFactoryProvider) {
        return new ProvideBillingFactory(module, okHttpClientProvider, converterFactoryProvider);
    }

    /**
     * The module must not return null. checkNotNull enforces that, with the message below, before
     * the value reaches any caller.
     */
    public static gq.b0_2 provideBilling(AppModule instance,
                                   jp.z_2 okHttpClient, iq.a_2 converterFactory) {
        return Preconditions.checkNotNull(instance.provideRetrofit(okHttpClient, converterFactory), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public gq.b0_2 get() {
        return provideBilling(module, okHttpClientProvider.get(), converterFactoryProvider.get());
    }
}
