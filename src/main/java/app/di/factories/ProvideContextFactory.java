/*
 * Provider of Context backed by AppModule.provideAppContext. Every get() calls it through the
 * static provideContext, which throws a NullPointerException rather than return a null Context.
 */
package app.di.factories;

import android.content.Context;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ProvideContextFactory implements Provider<Context> {
    private final AppModule module;

    public ProvideContextFactory(AppModule module) {
        this.module = module;
    }

    public static ProvideContextFactory create(AppModule module) {
        return new ProvideContextFactory(module);
    }

    /**
     * Can be called directly with a module, without going through the Provider.
     */
    public static Context provideContext(AppModule instance) {
        return Preconditions.checkNotNull(instance.provideAppContext(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Context get() {
        return provideContext(module);
    }
}
