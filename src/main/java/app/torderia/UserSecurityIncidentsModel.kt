/*
 * Loads network security incidents for the current account and one phone number, caching the
 * response through CachedDataSource.
 */
package app.torderia

import api.ApiService
import api.CustomerServiceApi
import app.account.AccountStore
import app.mvp.CachedDataSource
import app.prefs2.ObjectCache
import app.rx.AppSchedulers
import io.reactivex.Observable
import lv.tele2.app.entities.torderia.NetSecurityIncidentsResponse

class UserSecurityIncidentsModel(
    apiService: ApiService,
    cache: ObjectCache,
    schedulers: AppSchedulers,
    private val btApiService: CustomerServiceApi,
    private val accountHelper: AccountStore) : CachedDataSource<NetSecurityIncidentsResponse>(apiService, cache, schedulers) {

    /**
     * Starts as the account's active number and changes only through setMsisdn. The account
     * number, by contrast, is read afresh on every fetch.
     */
    private var msisdn: String = accountHelper.activeMsisdn

    override fun getCacheKey(): String = "NetSecurityUserIncidentsModel"

    override fun getCacheExpiry(): Long = cacheLifetime

    override fun fetchFromNetwork(): Observable<NetSecurityIncidentsResponse> {
        return btApiService.getNetSecurityIncidents(accountHelper.accountNumber, msisdn).toObservable()
    }

    /**
     * The cache key is the same for every number, so the cached response is evicted when the
     * number changes; setting the same number keeps it. Returns this for chaining.
     */
    fun setMsisdn(msisdn: String): UserSecurityIncidentsModel {
        if(this.msisdn != msisdn) {
            removeFromCache()
        }
        this.msisdn = msisdn
        return this
    }

    companion object
}
