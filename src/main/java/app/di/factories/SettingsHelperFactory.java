/*
 * Supplies the ObjectsRepository through the module, which returns what
 * ObjectsRepository.getInstance yields rather than building one; the static helper rejects a null
 * result. No other provider is involved.
 */
package app.di.factories;

import app.prefs2.ObjectsRepository;

import dagger.internal.Factory;

public final class SettingsHelperFactory implements Factory {
    private final AppModule module;

    public SettingsHelperFactory(AppModule module) {
        this.module = module;
    }

    public static SettingsHelperFactory create(AppModule module) {
        return new SettingsHelperFactory(module);
    }

    public static ObjectsRepository provideSettingsHelper(AppModule module) {
        return dagger.internal.Preconditions.checkNotNull(module.provideSettingsHelper(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ObjectsRepository get() {
        return provideSettingsHelper(this.module);
    }
}
