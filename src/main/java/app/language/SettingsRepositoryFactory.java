package app.language;

import json.JsonConverter;

import inject.Provider;

public final class SettingsRepositoryFactory implements Provider {
    private final Provider<JsonConverter> repositoryProvider;
    private final Provider<StringResources> resourcesProvider;

    public SettingsRepositoryFactory(Provider<JsonConverter> repositoryProvider,
            Provider<StringResources> resourcesProvider) {
        this.repositoryProvider = repositoryProvider;
        this.resourcesProvider = resourcesProvider;
    }

    /**
     * Each call builds a new ErrorMessageMapper from fresh values of both providers. Nothing is
     * cached, and the providers are read only here.
     */
    @Override
    public ErrorMessageMapper get() {
        return new ErrorMessageMapper(
                repositoryProvider.get(),
                resourcesProvider.get()
        );
    }

    public static SettingsRepositoryFactory create(Provider<JsonConverter> repositoryProvider,
            Provider<StringResources> resourcesProvider) {
        return new SettingsRepositoryFactory(repositoryProvider, resourcesProvider);
    }
}
