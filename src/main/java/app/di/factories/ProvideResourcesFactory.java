/*
 * Provider of BuildData that defers to AppModule.provideDeviceInfo on each get() via the static
 * provideResources, which throws a NullPointerException with the message rather than return null.
 */
package app.di.factories;

import app.mvp.BuildData;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ProvideResourcesFactory implements Provider<BuildData> {
    private final AppModule module;

    public ProvideResourcesFactory(AppModule module) {
        this.module = module;
    }

    public static ProvideResourcesFactory create(AppModule module) {
        return new ProvideResourcesFactory(module);
    }

    /**
     * Usable without an instance when the module is at hand.
     */
    public static BuildData provideResources(AppModule instance) {
        return Preconditions.checkNotNull(instance.provideDeviceInfo(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public BuildData get() {
        return provideResources(module);
    }
}
