package app.devicemodels

import api.ApiService
import api.CustomerServiceApi
import app.account.AccountStore
import app.mvp.CachedDataSource
import app.prefs2.AppPreferences
import app.prefs2.ObjectCache
import app.rx.AppSchedulers
import io.reactivex.Observable
import io.reactivex.Single
import lv.tele2.app.entities.availableplans.AvailablePlansResponse
import lv.tele2.app.entities.availableplans.PlanDetailsResponse

/**
 * The plans the active number can change to, in the language of the app, from the cache while it is fresh, else from the backend.
 */
class AvailablePlansModel(
    apiService: ApiService,
    cache: ObjectCache,
    schedulerProvider: AppSchedulers,
    private val btApiService: CustomerServiceApi,
    private val accountHelper: AccountStore,
    private val sharedPrefs: AppPreferences
) : CachedDataSource<AvailablePlansResponse>(apiService, cache, schedulerProvider) {

    override fun getCacheKey(): String = "AvailablePlansModel"

    override fun getCacheExpiry(): Long = cacheLifetime

    override fun fetchFromNetwork(): Observable<AvailablePlansResponse> {
        return Observable.defer {
            btApiService.getAvailablePlans(accountHelper.accountNumber, accountHelper.activeMsisdn, sharedPrefs.language.longName)
                .compose(schedulerProvider.singleTransformer())
                .toObservable()
                .flatMap { response -> saveToCache(response).onErrorReturn { response } }
        }
    }

    /** The details of one plan the number can change to, in the language of the app. */
    fun planById(id: Long): Single<PlanDetailsResponse> {
        return btApiService.getPlanDetails(accountHelper.accountNumber, accountHelper.activeMsisdn, id, sharedPrefs.language.longName)
            .compose(schedulerProvider.singleTransformer())
    }
}
