/*
 * Provider of AppSchedulers that calls AppModule.provideDeepLinkHandler through the static
 * provideRepository on every get(). A null result triggers a NullPointerException with the
 * message. Several factories here take a Provider of AppSchedulers as input.
 */
package app.di.factories;

import app.rx.AppSchedulers;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ProvideRepositoryFactory implements Provider<AppSchedulers> {
    private final AppModule module;

    public ProvideRepositoryFactory(AppModule module) {
        this.module = module;
    }

    public static ProvideRepositoryFactory create(AppModule module) {
        return new ProvideRepositoryFactory(module);
    }

    public static AppSchedulers provideRepository(AppModule instance) {
        return Preconditions.checkNotNull(instance.provideDeepLinkHandler(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public AppSchedulers get() {
        return provideRepository(module);
    }
}
