/*
 * Produces AppPreferences on demand: get draws a Context, a TextCipher and a BuildConfigData from
 * its three providers and hands them to the static provideUserStorage, which calls the module and
 * throws if the result is null.
 */
package app.di.factories;

import android.content.Context;

import app.mvp.BuildConfigData;
import app.prefs2.AppPreferences;
import app.crypto.TextCipher;

import dagger.internal.Factory;

public final class UserStorageFactory implements Factory {
    private final AppModule module;
    private final Factory<Context> contextProvider;
    /**
     * Supplies the TextCipher, passed as the module's second argument.
     */
    private final Factory<TextCipher> dataProvider;
    private final Factory<BuildConfigData> configProvider;

    public UserStorageFactory(AppModule module, Factory<Context> contextProvider, Factory<TextCipher> dataProvider, Factory<BuildConfigData> configProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.dataProvider = dataProvider;
        this.configProvider = configProvider;
    }

    public static UserStorageFactory create(AppModule module, Factory<Context> contextProvider, Factory<TextCipher> dataProvider, Factory<BuildConfigData> configProvider) {
        return new UserStorageFactory(module, contextProvider, dataProvider, configProvider);
    }

    public static AppPreferences provideUserStorage(AppModule module, Context context, TextCipher data, BuildConfigData config) {
        return dagger.internal.Preconditions.checkNotNull(module.provideUserStorage(context, data, config), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public AppPreferences get() {
        // Providers are queried on every call, and the module builds a new AppPreferences over its
        // private preferences file each time; nothing here caches it.
        return provideUserStorage(this.module, this.contextProvider.get(), this.dataProvider.get(), this.configProvider.get());
    }
}
