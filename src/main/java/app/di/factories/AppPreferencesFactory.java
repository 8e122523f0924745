/*
 * Produces AppPreferences2 on demand: get takes a Context from its provider and passes it with the
 * module to the static provideAppPreferences, which calls the module and throws if the result is
 * null. No result is cached here, so each get builds a new AppPreferences2.
 */
package app.di.factories;

import android.content.Context;

import app.prefs2.AppPreferences2;

import dagger.internal.Factory;

public final class AppPreferencesFactory implements Factory {
    private final AppModule module;
    private final Factory<Context> contextProvider;

    public AppPreferencesFactory(AppModule module, Factory<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static AppPreferencesFactory create(AppModule module, Factory<Context> contextProvider) {
        return new AppPreferencesFactory(module, contextProvider);
    }

    public static AppPreferences2 provideAppPreferences(AppModule module, Context context) {
        return dagger.internal.Preconditions.checkNotNull(module.provideAppPreferences(context), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public AppPreferences2 get() {
        return provideAppPreferences(this.module, this.contextProvider.get());
    }
}
