/*
 * Fetches the account's device list, either every device or only those of the active number, and
 * hands it to the cached data source base under a fixed key. The filter flag must be set before
 * fetchFromNetwork runs, because the request is chosen when it is built.
 */
package app.devicemodels

import io.reactivex.Observable
import api.ApiService
import api.CustomerServiceApi
import app.account.AccountStore
import app.mvp.CachedDataSource
import app.prefs2.ObjectCache
import app.rx.AppSchedulers
import lv.tele2.app.entities.devices.DeviceInfoResponse

class ResidentDevicesModel(
        private val btApiService: CustomerServiceApi,
        private val accountHelper: AccountStore,
        apiService: ApiService,
        cache: ObjectCache,
        schedulerProvider: AppSchedulers
) : CachedDataSource<List<DeviceInfoResponse>>(apiService, cache, schedulerProvider) {

    override fun getCacheKey(): String {
        return "ResidentDevicesModel"
    }

    override fun getCacheExpiry(): Long {
        return cacheLifetime
    }

    override fun fetchFromNetwork(): Observable<List<DeviceInfoResponse>> {
        // With filterByMsisdn true the request also passes the active number; otherwise only the
        // account number is sent. Both modes share one cache key.
        val single =
            if (filterByMsisdn) {
             btApiService.getCustomerDevices(
                     accountHelper.accountNumber,
                     accountHelper.activeMsisdn
             )
            } else {
             btApiService.getDevices(
                     accountHelper.accountNumber
             )
            }

        return single
                .toObservable()
                .flatMap {
                    // Falls back to the freshly loaded devices if caching fails
                    saveToCache(it.devices)
                            .onErrorReturn { error -> it.devices }
                }
                .compose(schedulerProvider.observableTransformer())
    }

    /**
     * Defaults to false, so a model that is never configured asks for every device on the account.
     */
    private var filterByMsisdn = false

    fun setFilterByMsisdn(filter: Boolean) {
        filterByMsisdn = filter
    }
}
