/*
 * Exposes AppModule.provideCacheManager as a Provider of BiometricHelper. Construction stores the
 * module with Context, AppPreferences and BiometricChecker providers. get() reads one of each and
 * routes them through the static provideConfig, which forwards them and rejects a null result.
 */
package app.di.factories;

import android.content.Context;

import app.biometric.BiometricChecker;
import app.biometric.BiometricHelper;
import app.prefs2.AppPreferences;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ProvideConfigFactory implements Provider<BiometricHelper> {
    private final AppModule module;

    private final Provider<Context> contextProvider;

    private final Provider<AppPreferences> appPreferencesProvider;

    private final Provider<BiometricChecker> biometricCheckerProvider;

    public ProvideConfigFactory(AppModule module, Provider<Context> contextProvider,
                                Provider<AppPreferences> appPreferencesProvider,
                                Provider<BiometricChecker> biometricCheckerProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.appPreferencesProvider = appPreferencesProvider;
        this.biometricCheckerProvider = biometricCheckerProvider;
    }

    public static ProvideConfigFactory create(AppModule module,
                                              Provider<Context> contextProvider,
                                              Provider<AppPreferences> appPreferencesProvider,
                                              Provider<BiometricChecker> biometricCheckerProvider) {
        return new ProvideConfigFactory(module, contextProvider, appPreferencesProvider, biometricCheckerProvider);
    }

    /**
     * Arguments go to provideCacheManager in the same order. A null return becomes a
     * NullPointerException with the message, so callers never receive a null BiometricHelper.
     */
    public static BiometricHelper provideConfig(AppModule instance,
                                Context context, AppPreferences appPreferences,
                                BiometricChecker biometricChecker) {
        return Preconditions.checkNotNull(instance.provideCacheManager(context, appPreferences, biometricChecker), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Providers are read in argument order, Context, then AppPreferences, then BiometricChecker,
     * once each per call. Nothing is cached, so repeat calls reach the module again.
     */
    @Override
    public BiometricHelper get() {
        return provideConfig(module, contextProvider.get(), appPreferencesProvider.get(), biometricCheckerProvider.get());
    }
}
