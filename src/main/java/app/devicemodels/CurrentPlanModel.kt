package app.devicemodels

import api.ApiService
import api.CustomerServiceApi
import app.account.AccountStore
import app.mvp.CachedDataSource
import app.prefs2.AppPreferences
import app.prefs2.ObjectCache
import app.rx.AppSchedulers
import io.reactivex.Observable
import lv.tele2.app.entities.plan.BtActivePricePlan

/**
 * The active price plan of the active number, in the language of the app, from the cache while it is fresh, else from the backend.
 */
class CurrentPlanModel(
    apiService: ApiService,
    cache: ObjectCache,
    schedulerProvider: AppSchedulers,
    private val btApiService: CustomerServiceApi,
    private val accountHelper: AccountStore,
    private val sharedPrefs: AppPreferences
) : CachedDataSource<BtActivePricePlan>(apiService, cache, schedulerProvider) {

    override fun getCacheKey(): String = "CurrentPlanModel"

    override fun getCacheExpiry(): Long = cacheLifetime

    override fun fetchFromNetwork(): Observable<BtActivePricePlan> {
        return Observable.defer {
            btApiService.getActivePricePlan(accountHelper.accountNumber, accountHelper.activeMsisdn, sharedPrefs.language.longName)
                .compose(schedulerProvider.singleTransformer())
                .toObservable()
                .flatMap { response -> saveToCache(response).onErrorReturn { response } }
        }
    }
}
