/*
 * Supplies the list of external login providers through CachedDataSource, under a fixed cache key
 * and the inherited cache lifetime. A network fetch asks the repository for providers, then passes
 * each response to loadProviders, which saves it to the cache and emits what saveToCache emits.
 */
package auth.external;

import java.util.List;

import lv.tele2.app.entities.ExternalAuthProvidersResponse;
import lv.tele2.app.entities.ExternalAuthProvidersResponseItem;

import app.mvp.CachedDataSource;

import api.ApiService;
import api.CustomerServiceApi;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import app.prefs2.ObjectCache;

import app.rx.AppSchedulers;

public class ExternalAuthLoginModel extends CachedDataSource<List<ExternalAuthProvidersResponseItem>> {

    private final CustomerServiceApi repository;

    public ExternalAuthLoginModel(ApiService apiService, ObjectCache storage, AppSchedulers schedulers, CustomerServiceApi repository) {
        super(apiService, storage, schedulers);
        this.repository = repository;
    }

    @Override
    protected String getCacheKey() {
        // Constant key, so every instance of this model shares one cache entry.
        return "ExternalAuthLoginModel";
    }

    @Override
    protected long getCacheExpiry() {
        return getCacheLifetime();
    }

    @Override
    protected Observable<List<ExternalAuthProvidersResponseItem>> fetchFromNetwork() {
        return repository.getExternalAuthProviders().toObservable()
                .flatMap(this::loadProviders);
    }

    private ObservableSource<List<ExternalAuthProvidersResponseItem>> loadProviders(ExternalAuthProvidersResponse externalAuthProvidersResponses) throws Exception {
        // onErrorReturn turns a save failure into the fetched response, so the stream still
        // completes normally and the error itself never reaches subscribers.
        return saveToCache(externalAuthProvidersResponses)
                .onErrorReturn(throwable -> fallbackToResponse(externalAuthProvidersResponses, throwable));
    }

    // If saving fails, the fetched response is still emitted.
    private static List fallbackToResponse(ExternalAuthProvidersResponse externalAuthProvidersResponses, Throwable throwable) throws Exception {
        return externalAuthProvidersResponses;
    }
}
