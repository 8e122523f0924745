/*
 * Serves the invoice insurance response through a cached data source whose expiry is ten seconds,
 * expressed in milliseconds. A network fetch calls the customer service API and passes the result
 * through the scheduler transformer. It then saves the response to the cache and emits the fetched
 * object itself.
 */
package app.insurance

import api.ApiService
import api.CustomerServiceApi
import app.account.AccountStore
import app.mvp.CachedDataSource
import app.prefs2.ObjectCache
import app.rx.AppSchedulers
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import lv.tele2.app.entities.InvoiceInsuranceResponse

class InvoiceInsuranceFetcher(apiService: ApiService,
                              cache: ObjectCache,
                              schedulerProvider: AppSchedulers,
                              private val accountHelper: AccountStore,
                              private val btApiService: CustomerServiceApi
) : CachedDataSource<InvoiceInsuranceResponse>(apiService, cache, schedulerProvider) {
    companion object {}

    override fun getCacheKey(): String = "InvoiceInsuranceResponseItem"

    /**
     * Ten seconds converts to 10000 milliseconds.
     */
    private var timeoutMillis: Long = TimeUnit.SECONDS.toMillis(10)
    override fun getCacheExpiry(): Long = timeoutMillis

    override fun fetchFromNetwork(): Observable<InvoiceInsuranceResponse> {
        // defer postpones the API call until subscription, so each subscription reads the account
        // number and phone number current at that moment.
        return Observable.defer {
            fetchInvoiceInsurance()
        }
    }

    private fun fetchInvoiceInsurance(): Observable<InvoiceInsuranceResponse> {
        // map replaces whatever saveToCache emits with the original response, so subscribers get
        // the network object, not a cache round-trip.
        return btApiService.getInvoiceInsurance(
                accountHelper.getAccountNumber(),
                accountHelper.getActiveMsisdn()
        ).toObservable().compose(schedulerProvider.observableTransformer()).flatMap { insurances: InvoiceInsuranceResponse ->
                // Emits the fetched response even if saving it fails
                saveToCache(insurances)
                        .map { insurances }
        }
    }
}
