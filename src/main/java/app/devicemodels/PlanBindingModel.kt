/*
 * Loads the customer's plan binding through the customer service API and hands it to the cached
 * data source base, which takes its cache key and expiry from the overrides here.
 */
package app.devicemodels

import io.reactivex.Observable
import lv.tele2.app.entities.plan.PlanBinding
import api.ApiService
import api.CustomerServiceApi
import app.account.AccountStore
import app.mvp.CachedDataSource
import app.prefs2.ObjectCache
import app.rx.AppSchedulers

class PlanBindingModel(
        apiService: ApiService,
        cache: ObjectCache,
        private val btApiService: CustomerServiceApi,
        private val schedulers: AppSchedulers,
        private val accountHelper: AccountStore
) : CachedDataSource<PlanBinding>(apiService, cache, schedulers){

    companion object {
        const val maxRetries = 8
    }

    /**
     * The key is a fixed string and does not vary with the account or active number.
     */
    override fun getCacheKey(): String {
        return "PlanBindingModel"
    }

    override fun getCacheExpiry(): Long {
        return cacheLifetime
    }

    override fun fetchFromNetwork(): Observable<PlanBinding> {
        // The account number and active number are read when fetchFromNetwork is called.
        return btApiService.getPlanBinding(accountHelper.accountNumber, accountHelper.activeMsisdn)
                .toObservable()
                .flatMap { binding: PlanBinding ->
                    saveToCache(binding).onErrorReturn { binding }
                }
                .subscribeOn(schedulers.subscribeScheduler())
                .observeOn(schedulers.observeScheduler())
    }

}
