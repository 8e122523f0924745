/*
 * Provider that builds a LanguageManager from six injected providers. It asks each provider for a
 * value on every get call, so each call returns a new manager.
 */
package app.language;

import android.content.Context;

import app.mvp.FeatureSwitch;
import app.prefs2.AppPreferences;
import app.prefs2.ObjectsRepository;
import app.rx.AppSchedulers;

import javax.inject.Provider;

public final class ScreenPresenterFactory implements Provider {
    private final Provider<Context> contextProvider;
    private final Provider<TranslationsRepository> repositoryProvider;
    private final Provider<AppSchedulers> navigatorProvider;
    private final Provider<AppPreferences> interactorProvider;
    private final Provider<ObjectsRepository> analyticsProvider;
    private final Provider<FeatureSwitch> schedulerProvider;

    public ScreenPresenterFactory(Provider<Context> contextProvider,
            Provider<TranslationsRepository> repositoryProvider,
            Provider<AppSchedulers> navigatorProvider, Provider<AppPreferences> interactorProvider,
            Provider<ObjectsRepository> analyticsProvider,
            Provider<FeatureSwitch> schedulerProvider) {
        // Each provider is stored unresolved; no value is requested until get runs.
        this.contextProvider = contextProvider;
        this.repositoryProvider = repositoryProvider;
        this.navigatorProvider = navigatorProvider;
        this.interactorProvider = interactorProvider;
        this.analyticsProvider = analyticsProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public LanguageManager get() {
        // Arguments are passed in the order Context, TranslationsRepository, AppSchedulers,
        // AppPreferences, ObjectsRepository, FeatureSwitch, which is the same order as this
        // class's constructor parameters.
        return new LanguageManager(
                contextProvider.get(), repositoryProvider.get(), navigatorProvider.get(),
                interactorProvider.get(), analyticsProvider.get(), schedulerProvider.get()
        );
    }

    /**
     * Static factory that takes the providers in the constructor's order, for code that wires
     * factories together.
     */
    public static ScreenPresenterFactory create(Provider<Context> contextProvider,
            Provider<TranslationsRepository> repositoryProvider,
            Provider<AppSchedulers> navigatorProvider, Provider<AppPreferences> interactorProvider,
            Provider<ObjectsRepository> analyticsProvider,
            Provider<FeatureSwitch> schedulerProvider) {
        return new ScreenPresenterFactory(
                contextProvider, repositoryProvider, navigatorProvider, interactorProvider, analyticsProvider, schedulerProvider
        );
    }
}
