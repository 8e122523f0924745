/*
 * Provider of EventBus that delegates to AppModule.provideFormatter via the static
 * provideNetworkUtils. Each get() reaches the module again, and a null from it becomes a
 * NullPointerException with the message.
 */
package app.di.factories;

import javax.inject.Provider;
import lv.tele2.app.utils.EventBus;
import dagger.internal.Preconditions;

public final class ProvideNetworkUtilsFactory implements Provider<EventBus> {
    private final AppModule module;

    public ProvideNetworkUtilsFactory(AppModule module) {
        this.module = module;
    }

    public static ProvideNetworkUtilsFactory create(AppModule module) {
        return new ProvideNetworkUtilsFactory(module);
    }

    public static EventBus provideNetworkUtils(AppModule instance) {
        return Preconditions.checkNotNull(instance.provideFormatter(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public EventBus get() {
        return provideNetworkUtils(module);
    }
}
