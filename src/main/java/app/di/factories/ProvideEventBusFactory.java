/*
 * Provider of ObjectCache that delegates to AppModule.provideDefaultStore. get() goes through the
 * static provideEventBus, which returns the module's value or throws a NullPointerException with
 * the message when it is null.
 */
package app.di.factories;

import app.prefs2.ObjectCache;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ProvideEventBusFactory implements Provider<ObjectCache> {
    private final AppModule module;

    public ProvideEventBusFactory(AppModule module) {
        this.module = module;
    }

    public static ProvideEventBusFactory create(AppModule module) {
        return new ProvideEventBusFactory(module);
    }

    public static ObjectCache provideEventBus(AppModule instance) {
        return Preconditions.checkNotNull(instance.provideDefaultStore(), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Nothing is cached here; each call asks the module.
     */
    @Override
    public ObjectCache get() {
        return provideEventBus(module);
    }
}
