/*
 * Loads the account's invoice list from the customer service API, orders it newest first and
 * writes it to the object cache before emitting it. The class plugs into CachedDataSource through
 * three overrides: a fixed cache key, the shared cache lifetime and the network fetch. If the
 * cache write fails, the fetched list is still emitted.
 */
package app.invoice

import app.account.AccountStore
import api.ApiService
import api.CustomerServiceApi
import io.reactivex.Observable
import lv.tele2.app.entities.enums.CustomerRole
import lv.tele2.app.entities.invoice.BtInvoiceResponse
import app.mvp.CachedDataSource
import app.prefs2.ObjectCache
import app.rx.AppSchedulers
import timber.log.Timber

class BtInvoicesRepository(
    apiService: ApiService,
    cache: ObjectCache,
    schedulerProvider: AppSchedulers,
    private val btApiService: CustomerServiceApi,
    private val accountHelper: AccountStore
) : CachedDataSource<List<BtInvoiceResponse>>(apiService, cache, schedulerProvider) {

    override fun getCacheKey(): String =
            "BtInvoicesModel"
    override fun getCacheExpiry(): Long =
            cacheLifetime

    override fun fetchFromNetwork(): Observable<List<BtInvoiceResponse>> {
        return when (accountHelper.customerRole) {
            // Limited-role customers get a stream that completes without items, so no request is
            // sent and nothing is cached.
            CustomerRole.LIMITED -> Observable.empty()
            else -> btApiService
                .getBtInvoices(accountHelper.accountNumber, accountHelper.activeMsisdn)
                .compose(schedulerProvider.singleTransformer())
                .toObservable()
                .doOnError { Timber.d(it) }
                .doOnNext { response ->
                    // Sort by year, then by month, the latest first
                    response.invoices.sortWith(
                        compareByDescending<BtInvoiceResponse> { it.invoiceYear }.thenByDescending { it.invoiceMonth }
                    )
                }
                .map { it.invoices }
                .flatMap { data ->
                    saveToCache(data)
                        .onErrorReturn { data }
                }
        }
    }
}
