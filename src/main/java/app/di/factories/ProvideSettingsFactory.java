/*
 * Provider of TextNormalizer that calls AppModule.provideDeviceHelper via the static
 * provideSettings on every get(). The static method can also be used directly, and a null from the
 * module becomes a NullPointerException with the message.
 */
package app.di.factories;

import app.common.TextNormalizer;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ProvideSettingsFactory implements Provider<TextNormalizer> {
    private final AppModule module;

    public ProvideSettingsFactory(AppModule module) {
        this.module = module;
    }

    public static ProvideSettingsFactory create(AppModule module) {
        return new ProvideSettingsFactory(module);
    }

    public static TextNormalizer provideSettings(AppModule instance) {
        return Preconditions.checkNotNull(instance.provideDeviceHelper(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public TextNormalizer get() {
        return provideSettings(module);
    }
}
