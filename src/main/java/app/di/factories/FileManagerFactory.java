/*
 * Supplies an ActivityLifecycleDispatcher through the module, which builds a new one around its
 * stored Application on each call; the static helper throws if the module ever returns null. No
 * inputs come from other providers.
 */
package app.di.factories;

import app.formfields.ActivityLifecycleDispatcher;

import dagger.internal.Factory;

public final class FileManagerFactory implements Factory {
    private final AppModule module;

    public FileManagerFactory(AppModule module) {
        this.module = module;
    }

    public static FileManagerFactory create(AppModule module) {
        return new FileManagerFactory(module);
    }

    public static ActivityLifecycleDispatcher provideFileManager(AppModule module) {
        return dagger.internal.Preconditions.checkNotNull(module.provideFileManager(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ActivityLifecycleDispatcher get() {
        return provideFileManager(this.module);
    }
}
