/*
 * Provider of PerformanceTracer that calls AppModule.repository() through the static
 * provideLocation on every get(). A null return is turned into a NullPointerException carrying the
 * message rather than handed on.
 */
package app.di.factories;

import app.events2.PerformanceTracer;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ProvideLocationFactory implements Provider<PerformanceTracer> {
    private final AppModule module;

    public ProvideLocationFactory(AppModule module) {
        this.module = module;
    }

    public static ProvideLocationFactory create(AppModule module) {
        return new ProvideLocationFactory(module);
    }

    public static PerformanceTracer provideLocation(AppModule instance) {
        return Preconditions.checkNotNull(instance.repository(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public PerformanceTracer get() {
        return provideLocation(module);
    }
}
