/*
 * Provider of BuildConfigData backed by AppModule.provideBuildConfig. get() routes through the
 * static provideLocalStorage, which throws a NullPointerException with the message on a null
 * result. ProvideProfileFactory takes a Provider of this same type as its input.
 */
package app.di.factories;

import app.mvp.BuildConfigData;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ProvideLocalStorageFactory implements Provider<BuildConfigData> {
    private final AppModule module;

    public ProvideLocalStorageFactory(AppModule module) {
        this.module = module;
    }

    public static ProvideLocalStorageFactory create(AppModule module) {
        return new ProvideLocalStorageFactory(module);
    }

    public static BuildConfigData provideLocalStorage(AppModule instance) {
        return Preconditions.checkNotNull(instance.provideBuildConfig(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public BuildConfigData get() {
        return provideLocalStorage(module);
    }
}
