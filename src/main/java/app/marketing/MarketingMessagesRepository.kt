/*
 * Supplies marketing messages through the cached base class, which uses the key and expiry given
 * here. The network fetch asks for messages for the account number, active number and language
 * name, then writes each response to the cache before emitting it. If that write fails, the
 * fetched response is still emitted.
 */
package app.marketing

import api.ApiService
import api.CustomerServiceApi
import app.account.AccountStore
import app.mvp.CachedDataSource
import app.prefs2.AppPreferences
import app.prefs2.ObjectCache
import app.rx.AppSchedulers
import app.rx.SchedulerTransformers
import io.reactivex.Observable
import lv.tele2.app.entities.MarketingMessagesResponse

class MarketingMessagesRepository(
    apiService: ApiService,
    cache: ObjectCache,
    schedulerProvider: AppSchedulers,
    private val accountHelper: AccountStore,
    private val btApiService: CustomerServiceApi,
    private val sharedPrefs: AppPreferences
) : CachedDataSource<MarketingMessagesResponse>(apiService, cache, schedulerProvider) {

    override fun getCacheKey() = "MarketingMessagesResponse"
    override fun getCacheExpiry() = cacheLifetime
    override fun fetchFromNetwork(): Observable<MarketingMessagesResponse> {
        return btApiService.getMarketingMessages(accountHelper.getAccountNumber(), accountHelper.getActiveMsisdn(), sharedPrefs.language.longName)
            .toObservable()
            .compose(SchedulerTransformers.applySchedulers())
            .flatMap {
                // Any error from saveToCache is swapped for the fetched response, so a storage
                // failure never hides data that already arrived.
                response ->
                saveToCache(response)
                    .onErrorReturn(ResponseFallback(response))
            }
    }

    // Falls back to the freshly loaded response when caching it fails
    private class ResponseFallback(private val response: MarketingMessagesResponse) : (Throwable) -> MarketingMessagesResponse {
        /**
         * The throwable is ignored and its details are dropped.
         */
        override fun invoke(throwable: Throwable): MarketingMessagesResponse {
            return response
        }
    }

    companion object
}
