/*
 * Provider of DeeplinkActionScheduler backed by AppModule.provideCryptoHelper. get() passes the
 * stored module to the static providePreferences, which returns the module's value or throws a
 * NullPointerException with the message if it is null. Nothing is cached between calls.
 */
package app.di.factories;

import deeplink.DeeplinkActionScheduler;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ProvidePreferencesFactory implements Provider<DeeplinkActionScheduler> {
    private final AppModule module;

    public ProvidePreferencesFactory(AppModule module) {
        this.module = module;
    }

    public static ProvidePreferencesFactory create(AppModule module) {
        return new ProvidePreferencesFactory(module);
    }

    public static DeeplinkActionScheduler providePreferences(AppModule instance) {
        return Preconditions.checkNotNull(instance.provideCryptoHelper(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public DeeplinkActionScheduler get() {
        return providePreferences(module);
    }
}
