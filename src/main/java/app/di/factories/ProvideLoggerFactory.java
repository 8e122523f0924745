package app.di.factories;

import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Supplies retrofit2.converter.gson.GsonConverterFactory via AppModule.provideDateAdapter from the provider's com.google.gson.Gson. This is the same
 * type the Billing and Tariff factories take as their converterFactory.
 */
public final class ProvideLoggerFactory implements Provider<retrofit2.converter.gson.GsonConverterFactory> {
    private final AppModule module;

    private final Provider<com.google.gson.Gson> gsonProvider;

    public ProvideLoggerFactory(AppModule module, Provider<com.google.gson.Gson> gsonProvider) {
        this.module = module;
        this.gsonProvider = gsonProvider;
    }

    public static ProvideLoggerFactory create(AppModule module, Provider<com.google.gson.Gson> gsonProvider) {
        return new ProvideLoggerFactory(module, gsonProvider);
    }

    public static retrofit2.converter.gson.GsonConverterFactory provideLogger(AppModule instance, com.google.gson.Gson gson) {
        return Preconditions.checkNotNull(instance.provideDateAdapter(gson), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public retrofit2.converter.gson.GsonConverterFactory get() {
        // The com.google.gson.Gson is requested anew on each get(), and nothing is cached.
        return provideLogger(module, gsonProvider.get());
    }
}
