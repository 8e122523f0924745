/*
 * Exposes AppModule.provideSchedulers as a Provider of TextCipher. get() passes the stored module
 * to the static provideAnalytics, which returns the module's result or throws a
 * NullPointerException with the message if it is null.
 */
package app.di.factories;

import app.crypto.TextCipher;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ProvideAnalyticsFactory implements Provider<TextCipher> {
    private final AppModule module;

    public ProvideAnalyticsFactory(AppModule module) {
        this.module = module;
    }

    public static ProvideAnalyticsFactory create(AppModule module) {
        return new ProvideAnalyticsFactory(module);
    }

    public static TextCipher provideAnalytics(AppModule instance) {
        return Preconditions.checkNotNull(instance.provideSchedulers(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public TextCipher get() {
        return provideAnalytics(module);
    }
}
