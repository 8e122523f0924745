/*
 * Provider that builds a new TranslationsRepository on each get call, using a freshly obtained
 * ApiService.
 */
package app.language;

import api.ApiService;

import javax.inject.Provider;

public final class LocaleRepositoryFactory implements Provider {
    private final Provider<ApiService> storageProvider;

    public LocaleRepositoryFactory(Provider<ApiService> storageProvider) {
        this.storageProvider = storageProvider;
    }

    @Override
    public TranslationsRepository get() {
        return new TranslationsRepository(
                storageProvider.get()
        );
    }

    /**
     * Static factory equivalent to the constructor, for code that wires providers together.
     */
    public static LocaleRepositoryFactory create(Provider<ApiService> storageProvider) {
        return new LocaleRepositoryFactory(storageProvider);
    }
}
