/*
 * Fetches the active core services for the current account and number from the customer service
 * API and stores the response in the shared object cache under a fixed key, with a 15 minute
 * expiry reported to the base class. fetchFromNetwork reads the account, number and language, runs
 * the request through the shared scheduler transformer, then writes the result to the cache before
 * passing it on. saveToCacheCompletable lets a caller store a response it already holds.
 */
package app.coreservices

import api.ApiService
import api.CustomerServiceApi
import app.account.AccountStore
import app.mvp.CachedDataSource
import app.prefs2.AppPreferences
import app.prefs2.ObjectCache
import app.rx.AppSchedulers
import app.rx.SchedulerTransformers
import io.reactivex.Completable
import io.reactivex.Observable
import lv.tele2.app.entities.ActiveCoreServicesResponse
import java.util.concurrent.TimeUnit

class ActiveCoreServicesCache(
    apiService: ApiService,
    cache: ObjectCache,
    schedulerProvider: AppSchedulers,
    private val accountHelper: AccountStore,
    private val btApiService: CustomerServiceApi,
    private val sharedPrefs: AppPreferences
) : CachedDataSource<ActiveCoreServicesResponse>(apiService, cache, schedulerProvider) {

    companion object {}

    override fun getCacheKey(): String {
        return "ActiveCoreServicesResponseItem"
    }

    override fun getCacheExpiry(): Long {
        // The value is in milliseconds: 15 minutes gives 900,000.
        return TimeUnit.MINUTES.toMillis(15)
    }

    override fun fetchFromNetwork(): Observable<ActiveCoreServicesResponse> {
        // These are read when the Observable is built, not when it is subscribed, so one built
        // before an account or number switch still requests the old number.
        val acc = accountHelper.accountNumber
        val msisdn = accountHelper.activeMsisdn
        val lang = sharedPrefs.language.longName

        return btApiService.getActiveCoreServices(acc, msisdn, lang)
            .toObservable()
            .compose(SchedulerTransformers.observableTransformer())
            .flatMap { data ->
                // Saving failures still emit the fetched data
                saveToCache(data)
                    .onErrorReturn { data }
            }
    }

    fun saveToCacheCompletable(activeCoreServicesResponse: ActiveCoreServicesResponse): Completable {
        // ignoreElements drops the response and keeps only completion, and with no onErrorReturn
        // here a save error reaches the subscriber.
        return super.saveToCache(activeCoreServicesResponse).ignoreElements()
    }
}
