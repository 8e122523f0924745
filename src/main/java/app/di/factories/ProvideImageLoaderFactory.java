/*
 * Provider of ForceRefreshScheduler built on AppModule.logger(). get() calls the static
 * provideImageLoader with the stored module, which passes the result through unless it is null, in
 * which case it throws a NullPointerException with the message.
 */
package app.di.factories;

import javax.inject.Provider;
import app.myvehicles.ForceRefreshScheduler;
import dagger.internal.Preconditions;

public final class ProvideImageLoaderFactory implements Provider<ForceRefreshScheduler> {
    private final AppModule module;

    public ProvideImageLoaderFactory(AppModule module) {
        this.module = module;
    }

    public static ProvideImageLoaderFactory create(AppModule module) {
        return new ProvideImageLoaderFactory(module);
    }

    public static ForceRefreshScheduler provideImageLoader(AppModule instance) {
        return Preconditions.checkNotNull(instance.logger(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ForceRefreshScheduler get() {
        return provideImageLoader(module);
    }
}
