/*
 * Adapts ServiceModule.createTracker into a Provider of PrepareSimInteractor. The constructor
 * stores the module plus ApiService, AccountStore and AppSchedulers providers. get() pulls one of
 * each and passes them through the static provideTracker, which throws a NullPointerException with
 * the message if the module returns null.
 */
package app.di.factories;

import api.ApiService;
import app.account.AccountStore;
import app.rx.AppSchedulers;
import app.sim.PrepareSimInteractor;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ProvideTrackerFactory implements Provider<PrepareSimInteractor> {
    private final ServiceModule serviceModule;

    private final Provider<ApiService> apiServiceProvider;

    private final Provider<AccountStore> accountStoreProvider;

    private final Provider<AppSchedulers> schedulersProvider;

    public ProvideTrackerFactory(ServiceModule serviceModule,
                                 Provider<ApiService> apiServiceProvider,
                                 Provider<AccountStore> accountStoreProvider,
                                 Provider<AppSchedulers> schedulersProvider) {
        this.serviceModule = serviceModule;
        this.apiServiceProvider = apiServiceProvider;
        this.accountStoreProvider = accountStoreProvider;
        this.schedulersProvider = schedulersProvider;
    }

    /**
     * Only forwards to the constructor.
     */
    public static ProvideTrackerFactory create(ServiceModule serviceModule,
                                               Provider<ApiService> apiServiceProvider,
                                               Provider<AccountStore> accountStoreProvider,
                                               Provider<AppSchedulers> schedulersProvider) {
        return new ProvideTrackerFactory(serviceModule, apiServiceProvider, accountStoreProvider, schedulersProvider);
    }

    /**
     * Argument order matches createTracker: ApiService, AccountStore, AppSchedulers.
     */
    public static PrepareSimInteractor provideTracker(ServiceModule instance,
                                                ApiService apiService, AccountStore accountStore,
                                               AppSchedulers schedulers) {
        return Preconditions.checkNotNull(instance.createTracker(apiService, accountStore, schedulers), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Reads the providers in that same order, once each per call. ServiceModule's own
     * createTracker uses new, so with it every call returns a distinct PrepareSimInteractor and
     * this Provider shares no instance between callers.
     */
    @Override
    public PrepareSimInteractor get() {
        return provideTracker(serviceModule, apiServiceProvider.get(), accountStoreProvider.get(), schedulersProvider.get());
    }
}
