/*
 * Adapts AppModule.provideResourceHelper into a Provider of ExternalIntentLauncher. The module
 * plus ErrorMessageMapper and StringResources providers are stored at construction. get() reads
 * one of each and passes them through the static provideSession, which forwards them in order and
 * turns a null result into a NullPointerException with the message.
 */
package app.di.factories;

import app.language.ErrorMessageMapper;
import app.language.StringResources;
import javax.inject.Provider;
import lv.tele2.app.utils.ExternalIntentLauncher;
import dagger.internal.Preconditions;

public final class ProvideSessionFactory implements Provider<ExternalIntentLauncher> {
    private final AppModule module;

    private final Provider<ErrorMessageMapper> errorMessageMapperProvider;

    private final Provider<StringResources> stringResourcesProvider;

    public ProvideSessionFactory(AppModule module,
                                 Provider<ErrorMessageMapper> errorMessageMapperProvider,
                                 Provider<StringResources> stringResourcesProvider) {
        this.module = module;
        this.errorMessageMapperProvider = errorMessageMapperProvider;
        this.stringResourcesProvider = stringResourcesProvider;
    }

    /**
     * Only calls the constructor; no provider is read until get().
     */
    public static ProvideSessionFactory create(AppModule module,
                                               Provider<ErrorMessageMapper> errorMessageMapperProvider,
                                               Provider<StringResources> stringResourcesProvider) {
        return new ProvideSessionFactory(module, errorMessageMapperProvider, stringResourcesProvider);
    }

    public static ExternalIntentLauncher provideSession(AppModule instance,
                                                 ErrorMessageMapper errorMessageMapper, StringResources stringResources) {
        return Preconditions.checkNotNull(instance.provideResourceHelper(errorMessageMapper, stringResources), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * The ErrorMessageMapper is fetched before the StringResources, once each per call, and
     * nothing is kept between calls.
     */
    @Override
    public ExternalIntentLauncher get() {
        return provideSession(module, errorMessageMapperProvider.get(), stringResourcesProvider.get());
    }
}
