/*
 * Cached data source for data bucket offers. The network fetch asks the customer service API for
 * the account number, active number and language long name, switches schedulers, and writes the
 * response to the cache before emitting it.
 */
package app.databucket

import api.ApiService
import api.CustomerServiceApi
import app.account.AccountStore
import app.mvp.CachedDataSource
import app.prefs2.AppPreferences
import app.prefs2.ObjectCache
import app.rx.AppSchedulers
import app.rx.SchedulerTransformers
import io.reactivex.Observable
import lv.tele2.app.entities.databuckets.DataBucketsResponse

class DataBucketsModel(
    apiService: ApiService,
    private val btApiService: CustomerServiceApi,
    cache: ObjectCache,
    schedules: AppSchedulers,
    private val prefs: AppPreferences,
    private val accountHelper: AccountStore
) : CachedDataSource<DataBucketsResponse>(apiService, cache, schedules) {

    /**
     * The key does not include the account or number, so every request uses this same key.
     */
    override fun getCacheKey(): String =
        "DataBucketsModel"

    /**
     * Passes the largest Long value as the expiry.
     */
    override fun getCacheExpiry(): Long =
        Long.MAX_VALUE

    override fun fetchFromNetwork(): Observable<DataBucketsResponse> {
        return btApiService.getDataBucketOffers(
            accountHelper.accountNumber,
            accountHelper.activeMsisdn,
            prefs.language.longName
        )
            .toObservable()
            .compose(SchedulerTransformers.observableTransformer())
            // on failure the fetched response is emitted unchanged
            .flatMap { response -> saveToCache(response).onErrorReturn { response } }
    }

    companion object {
        const val MAX_CACHE_SIZE = 8
    }
}
