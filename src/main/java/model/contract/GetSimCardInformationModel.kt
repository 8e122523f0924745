/*
 * Fetches SIM card data for the stored account number and active MSISDN, saves it to the cache and
 * emits it. It uses the same key, expiry and fetch overrides as the contract password model.
 */
package model.contract

import api.ApiService
import api.CustomerServiceApi
import app.account.AccountStore
import app.mvp.CachedDataSource
import app.prefs2.ObjectCache
import app.rx.AppSchedulers
import io.reactivex.Observable
import lv.tele2.app.entities.sim.SimCardResponse

class GetSimCardInformationModel(apiService: ApiService, cache: ObjectCache, schedulerProvider: AppSchedulers,
                                          private val btApiService: CustomerServiceApi,
                                          private val accountHelper: AccountStore) : CachedDataSource<SimCardResponse>(apiService, cache, schedulerProvider) {

    override fun getCacheKey(): String =
            GetSimCardInformationModel::class.java.simpleName

    override fun getCacheExpiry(): Long =
            cacheLifetime

    override fun fetchFromNetwork(): Observable<SimCardResponse> {
        // The single-result API call becomes an Observable so it can be flatMapped into
        // saveToCache. A save error is swallowed and the response from the network is emitted
        // instead.
        return btApiService.getSimCard(accountHelper.getAccountNumber(), accountHelper.getActiveMsisdn()).toObservable()
                .flatMap<SimCardResponse>({ response -> saveToCache(response).onErrorReturn { _ -> response } })
                .compose<SimCardResponse>(schedulerProvider.observableTransformer())
    }

}
