/*
 * Supplies Resources by taking a Context from its provider and asking the module for that
 * context's resources; the static helper throws if the result is null. Each get queries the
 * context again, so the Resources follow whichever Context the provider returns.
 */
package app.di.factories;

import android.content.Context;
import android.content.res.Resources;

import dagger.internal.Factory;

public final class ResourcesFactory implements Factory {
    private final AppModule module;
    private final Factory<Context> contextProvider;

    public ResourcesFactory(AppModule module, Factory<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static ResourcesFactory create(AppModule module, Factory<Context> contextProvider) {
        return new ResourcesFactory(module, contextProvider);
    }

    public static Resources provideResources(AppModule module, Context context) {
        return dagger.internal.Preconditions.checkNotNull(module.provideResources(context), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Resources get() {
        return provideResources(this.module, this.contextProvider.get());
    }
}
