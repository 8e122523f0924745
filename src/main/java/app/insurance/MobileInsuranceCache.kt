/*
 * Caches the device insurance response from the customer service API through CachedDataSource,
 * under a fixed cache key with an expiry that can be switched. load returns fetchData's stream and
 * copies each response's device insurances into AccountStore. A network fetch uses the current
 * account number, active MSISDN and language, and saves the result to the cache before emitting
 * it.
 */
package app.insurance

import api.ApiService
import api.CustomerServiceApi
import app.account.AccountStore
import app.mvp.CachedDataSource
import app.prefs2.AppPreferences
import app.prefs2.ObjectCache
import app.rx.AppSchedulers
import io.reactivex.Observable
import io.reactivex.ObservableSource
import lv.tele2.app.entities.InsuranceResponse
import java.util.concurrent.TimeUnit

class MobileInsuranceCache(
    apiService: ApiService,
    cache: ObjectCache,
    schedulerProvider: AppSchedulers,
    private val accountHelper: AccountStore,
    private val btApiService: CustomerServiceApi,
    private val sharedPrefs: AppPreferences
) : CachedDataSource<InsuranceResponse>(apiService, cache, schedulerProvider) {

    /**
     * Returned by getCacheExpiry. It starts at one day (86,400,000 ms) and changes only through
     * the two setters.
     */
    private var cacheTtl: Long = TimeUnit.DAYS.toMillis(1)

    override fun getCacheKey(): String = "MobileInsuranceResponseItem"

    override fun getCacheExpiry(): Long = cacheTtl

    fun load(): Observable<InsuranceResponse> {
        return fetchData()
            .doOnNext {
                accountHelper.setInsuranceEntities(it.deviceInsurances)
            }
    }

    override fun fetchFromNetwork(): Observable<InsuranceResponse> {
        // defer reads the account number and MSISDN at subscription time, not when
        // fetchFromNetwork is called.
        return Observable.defer {
            loadFromBtApi()
        }
    }

    private fun loadFromBtApi(): ObservableSource<out InsuranceResponse> {
        val customer = accountHelper.accountNumber
        val msisdn = accountHelper.activeMsisdn
        return btApiService.getMobileInsurance(customer, msisdn, sharedPrefs.language.longName)
            .toObservable()
            .compose(schedulerProvider.observableTransformer())
            .flatMap { insurances ->
                // A failed save still emits the loaded response
                saveToCache(insurances).map { insurances }
            }
    }

    fun setDailyCacheTtl() {
        cacheTtl = TimeUnit.DAYS.toMillis(1)
    }

    fun setShortCacheTtl() {
        // 15 minutes is 900,000 ms.
        cacheTtl = TimeUnit.MINUTES.toMillis(15)
    }

    companion object
}
