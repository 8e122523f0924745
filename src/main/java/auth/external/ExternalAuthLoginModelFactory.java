/*
 * Provider that builds a new ExternalAuthLoginModel on each get call, pulling the API service,
 * cache, schedulers and repository from their own providers at that moment.
 */
package auth.external;

import javax.inject.Provider;

import api.ApiService;
import api.CustomerServiceApi;

import app.prefs2.ObjectCache;

import app.rx.AppSchedulers;

public final class ExternalAuthLoginModelFactory implements Provider {
  private final Provider<ApiService> apiProvider;

  private final Provider<ObjectCache> storageProvider;

  private final Provider<AppSchedulers> schedulersProvider;

  private final Provider<CustomerServiceApi> repositoryProvider;

  public ExternalAuthLoginModelFactory(Provider<ApiService> apiProvider,
      Provider<ObjectCache> storageProvider, Provider<AppSchedulers> schedulersProvider,
      Provider<CustomerServiceApi> repositoryProvider) {
    this.apiProvider = apiProvider;
    this.storageProvider = storageProvider;
    this.schedulersProvider = schedulersProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ExternalAuthLoginModel get() {
    // Dependencies are resolved per call, not at construction, so each model receives whatever
    // instances the providers return then.
    return new ExternalAuthLoginModel(apiProvider.get(), storageProvider.get(), schedulersProvider.get(), repositoryProvider.get());
  }

  public static ExternalAuthLoginModelFactory create(Provider<ApiService> apiProvider,
      Provider<ObjectCache> storageProvider, Provider<AppSchedulers> schedulersProvider,
      Provider<CustomerServiceApi> repositoryProvider) {
    // Static shortcut for the constructor, taking the same four providers in the same order.
    return new ExternalAuthLoginModelFactory(apiProvider, storageProvider, schedulersProvider, repositoryProvider);
  }
}
