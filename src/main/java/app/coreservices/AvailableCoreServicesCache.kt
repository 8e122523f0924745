/*
 * Fetches the core services that can still be added for the current account and number, and stores
 * them in the shared object cache under their own key with a 30 second expiry. fetchFromNetwork
 * gathers the account, number and language, runs the API call on the shared schedulers and saves
 * the result before emitting it. saveToCacheCompletable stores a response the caller already has
 * and reports only whether saving finished.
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
import lv.tele2.app.entities.AvailableCoreServicesResponse
import java.util.concurrent.TimeUnit

class AvailableCoreServicesCache(
    apiService: ApiService,
    cache: ObjectCache,
    schedulerProvider: AppSchedulers,
    private val accountHelper: AccountStore,
    private val btApiService: CustomerServiceApi,
    private val sharedPrefs: AppPreferences
) : CachedDataSource<AvailableCoreServicesResponse>(apiService, cache, schedulerProvider) {

    companion object {}

    override fun getCacheKey(): String {
        return "AvailableCoreServicesResponseItem"
    }

    override fun getCacheExpiry(): Long {
        // 30 seconds converts to 30,000 milliseconds.
        return TimeUnit.SECONDS.toMillis(30)
    }

    override fun fetchFromNetwork(): Observable<AvailableCoreServicesResponse> {
        // The request parameters are captured when this method runs, so a later account or
        // language change only affects Observables built after it.
        val acc = accountHelper.accountNumber
        val msisdn = accountHelper.activeMsisdn
        val lang = sharedPrefs.language.longName

        return btApiService.getAvailableCoreServices(acc, msisdn, lang)
            .toObservable()
            .compose(SchedulerTransformers.observableTransformer())
            .flatMap { data ->
                // Saving failures still emit the fetched data
                saveToCache(data)
                    .onErrorReturn { data }
            }
    }

    fun saveToCacheCompletable(availableCoreServicesResponse: AvailableCoreServicesResponse): Completable {
        // Unlike fetchFromNetwork, a failed save is not swallowed here: the Completable fails with
        // that error.
        return super.saveToCache(availableCoreServicesResponse).ignoreElements()
    }
}
