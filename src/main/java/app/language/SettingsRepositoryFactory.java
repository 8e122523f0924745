/*
 * Provider that builds a new ErrorMessageMapper from a Gson instance and a StringResources on each
 * get call, requesting both from their providers at that time.
 */
package app.language;

import com.google.gson.Gson;

import javax.inject.Provider;

public final class SettingsRepositoryFactory implements Provider {
    private final Provider<Gson> repositoryProvider;
    private final Provider<StringResources> resourcesProvider;

    public SettingsRepositoryFactory(Provider<Gson> repositoryProvider,
            Provider<StringResources> resourcesProvider) {
        this.repositoryProvider = repositoryProvider;
        this.resourcesProvider = resourcesProvider;
    }

    @Override
    public ErrorMessageMapper get() {
        // Gson is passed first and StringResources second.
        return new ErrorMessageMapper(
                repositoryProvider.get(),
                resourcesProvider.get()
        );
    }

    /**
     * Static factory mirroring the constructor.
     */
    public static SettingsRepositoryFactory create(Provider<Gson> repositoryProvider,
            Provider<StringResources> resourcesProvider) {
        return new SettingsRepositoryFactory(repositoryProvider, resourcesProvider);
    }
}
