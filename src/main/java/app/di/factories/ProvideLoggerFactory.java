package app.di.factories;

import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Supplies iq.a_2 via AppModule.provideDateAdapter from the provider's be.e_2. This is the same
 * type the Billing and Tariff factories take as their converterFactory.
 */
public final class ProvideLoggerFactory implements Provider<iq.a_2> {
    private final AppModule module;

    private final Provider<be.e_2> gsonProvider;

    public ProvideLoggerFactory(AppModule module, Provider<be.e_2> gsonProvider) {
        this.module = module;
        this.gsonProvider = gsonProvider;
    }

    public static ProvideLoggerFactory create(AppModule module, Provider<be.e_2> gsonProvider) {
        return new ProvideLoggerFactory(module, gsonProvider);
    }

    public static iq.a_2 provideLogger(AppModule instance, be.e_2 gson) {
        return Preconditions.checkNotNull(instance.provideDateAdapter(gson), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public iq.a_2 get() {
        // The be.e_2 is requested anew on each get(), and nothing is cached.
        return provideLogger(module, gsonProvider.get());
    }
}
