/*
 * Fetches the device credit limit for AccountStore's account number and keeps it in the object
 * cache under a fixed key. When the cache is used or refreshed is left to CachedDataSource.
 */
package app.devicemodels

import api.ApiService
import api.CustomerServiceApi
import app.account.AccountStore
import app.mvp.CachedDataSource
import app.prefs2.ObjectCache
import app.rx.AppSchedulers
import io.reactivex.Observable
import lv.tele2.app.entities.devicecreditlimit.DeviceCreditLimitResponse

/**
 * The device credit limit of the current account, cached like the account's devices
 * (ResidentDevicesModel) that CreditLimitLoader shows it with.
 */
class CreditLimitModel(
        private val btApiService: CustomerServiceApi,
        private val accountHelper: AccountStore,
        apiService: ApiService,
        cache: ObjectCache,
        schedulerProvider: AppSchedulers
) : CachedDataSource<DeviceCreditLimitResponse>(apiService, cache, schedulerProvider) {

    override fun getCacheKey(): String {
        return "CreditLimitModel"
    }

    override fun getCacheExpiry(): Long {
        return cacheLifetime
    }

    /**
     * The account number is read when this method is called, not at subscription. A failed cache
     * write still emits the fetched response, and the scheduler transform covers the whole chain.
     */
    override fun fetchFromNetwork(): Observable<DeviceCreditLimitResponse> {
        return btApiService.getDeviceCreditLimit(accountHelper.accountNumber)
                .toObservable()
                .flatMap { response -> saveToCache(response).onErrorReturn { response } }
                .compose(schedulerProvider.observableTransformer())
    }
}
