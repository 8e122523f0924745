/*
 * Supplies the list of payment providers through the inherited cached data source, keyed by a
 * fixed cache key and expiring after the inherited cache lifetime. A network load fetches the
 * providers response, stores its provider list in the cache and emits that list on the schedulers
 * applied by SchedulerTransformers.
 */
package app.bills.payment;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.List;

import lv.tele2.app.entities.PaymentProvider;
import lv.tele2.app.entities.PaymentProvidersResponse;

import app.mvp.CachedDataSource;
import app.prefs2.ObjectCache;
import app.rx.AppSchedulers;
import app.rx.SchedulerTransformers;

import api.ApiService;
import api.CustomerServiceApi;

public class PaymentProvidersModel extends CachedDataSource<List<PaymentProvider>> {

    private final CustomerServiceApi customerServiceApi;

    public PaymentProvidersModel(ApiService apiService, CustomerServiceApi customerServiceApi, ObjectCache objectCache,
                                 AppSchedulers appSchedulers) {
        super(apiService, objectCache, appSchedulers);
        this.customerServiceApi = customerServiceApi;
    }

    @Override
    protected String getCacheKey() {
        return "PaymentProviderModel";
    }

    @Override
    protected long getCacheExpiry() {
        return getCacheLifetime();
    }

    @Override
    protected Observable<List<PaymentProvider>> fetchFromNetwork() {
        // The single response becomes an observable so it can be flattened through the cache
        // write; the fixed string is passed to the API as it stands.
        return customerServiceApi.getPaymentProviders("selfcare.example")
                                 .toObservable()
                                 .flatMap(this::fetchProviders)
                                 .compose(SchedulerTransformers.applySchedulers());
    }

    /**
     * If saving to the cache fails, the error is dropped and the list from the response is emitted
     * anyway, so a cache problem does not fail the load.
     */
    private ObservableSource<List<PaymentProvider>> fetchProviders(PaymentProvidersResponse response) {
        return saveToCache(response.getPaymentProviders()).onErrorReturn(ex -> extractProviders(response, ex));
    }

    private static List<PaymentProvider> extractProviders(PaymentProvidersResponse response, Throwable ex) {
        return response.getPaymentProviders();
    }
}
