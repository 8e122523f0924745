/*
 * Supplies the account's outstanding payment amount through CachedDataSource. This class only
 * gives it a cache key, an expiry and the network fetch, and both public getters return fetchData
 * from the base class.
 */
package outstanding

import api.ApiService
import api.CustomerServiceApi
import app.account.AccountStore
import app.mvp.CachedDataSource
import app.prefs2.ObjectCache
import app.rx.AppSchedulers
import io.reactivex.Observable
import lv.tele2.app.entities.OutstandingPaymentAmount

/**
 * The account's outstanding payment, from the cache while it is fresh, else from the backend.
 */
class OutstandingPaymentModel(
    apiService: ApiService,
    cache: ObjectCache,
    schedulerProvider: AppSchedulers,
    private val btApiService: CustomerServiceApi,
    private val accountHelper: AccountStore
) : CachedDataSource<OutstandingPaymentAmount>(apiService, cache, schedulerProvider) {

    override fun getCacheKey(): String = "OutstandingPaymentModel"

    override fun getCacheExpiry(): Long = cacheLifetime

    override fun fetchFromNetwork(): Observable<OutstandingPaymentAmount> {
        // defer builds the request at subscription time, so the account number is read when
        // someone subscribes rather than when the model is created.
        return Observable.defer {
            // The fetched amount goes into the cache before it is emitted, and onErrorReturn still
            // emits the amount when saving fails.
            btApiService.getOutstandingPayment(accountHelper.accountNumber)
                .compose(schedulerProvider.singleTransformer())
                .toObservable()
                .flatMap { amount -> saveToCache(amount).onErrorReturn { amount } }
        }
    }

    fun getOutstandingPayment(): Observable<OutstandingPaymentAmount> = fetchData()

    fun outstandingAmount(): Observable<OutstandingPaymentAmount> = fetchData()
}
