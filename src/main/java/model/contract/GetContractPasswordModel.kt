/*
 * Fetches the contract password for the stored account number and active MSISDN, saves it to the
 * cache and emits it. It only supplies the cache key, expiry and network fetch that the
 * CachedDataSource base lets it override.
 */
package model.contract

import api.ApiService
import api.CustomerServiceApi
import app.account.AccountStore
import app.contract.password.ContractPasswordResponse
import app.mvp.CachedDataSource
import app.prefs2.ObjectCache
import app.rx.AppSchedulers
import io.reactivex.Observable

class GetContractPasswordModel(apiService: ApiService, cache: ObjectCache, schedulerProvider: AppSchedulers,
                                        private val btApiService: CustomerServiceApi,
                                        private val accountHelper: AccountStore) : CachedDataSource<ContractPasswordResponse>(apiService, cache, schedulerProvider) {
    /**
     * A constant key, so every instance reads and writes the same cache entry.
     */
    override fun getCacheKey(): String =
            GetContractPasswordModel::class.java.simpleName
    override fun getCacheExpiry(): Long =
            cacheLifetime

    /**
     * onErrorReturn turns a failed cache save into the fetched response, so a write error never
     * fails the fetch; the scheduler transformer is applied last, over the request and the save.
     */
    override fun fetchFromNetwork(): Observable<ContractPasswordResponse> = this.btApiService.getContractPassword(
                        accountHelper.accountNumber, accountHelper.activeMsisdn)
                        .toObservable()
                        .flatMap<ContractPasswordResponse>({ response -> saveToCache(response).onErrorReturn { response } })
                        .compose<ContractPasswordResponse>(schedulerProvider.observableTransformer())

}
