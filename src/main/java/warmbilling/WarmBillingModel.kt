package warmbilling

import api.ApiService
import api.CustomerServiceApi
import app.account.AccountStore
import app.mvp.CachedDataSource
import app.prefs2.ObjectCache
import app.rx.AppSchedulers
import io.reactivex.Observable
import lv.tele2.app.entities.warmbilling.WarmbillingResponse

/**
 * The current period's usage and costs (warm billing) of the active number, cached for the
 * default lifetime; setForceRefresh(true) skips the cached copy and asks the network.
 */
class WarmBillingModel(
    apiService: ApiService,
    cache: ObjectCache,
    schedulerProvider: AppSchedulers,
    private val btApiService: CustomerServiceApi,
    private val accountHelper: AccountStore
) : CachedDataSource<WarmbillingResponse>(apiService, cache, schedulerProvider) {

    override fun getCacheKey(): String = "WarmBillingModel" + accountHelper.activeMsisdn

    override fun getCacheExpiry(): Long = cacheLifetime

    override fun fetchFromNetwork(): Observable<WarmbillingResponse> {
        return btApiService.getWarmbilling(accountHelper.accountNumber, accountHelper.activeMsisdn)
            .toObservable()
            .flatMap { response -> saveToCache(response).onErrorReturn { response } }
            .compose(schedulerProvider.observableTransformer())
    }

    fun getWarmBilling(): Observable<WarmbillingResponse> = fetchData()
}
