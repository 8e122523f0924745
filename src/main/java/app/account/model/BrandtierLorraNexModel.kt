/*
 * Loads the customer's accounts from the account API, records the active account's alias in the
 * shared account store, and saves the list through the inherited cache under a fixed key. A
 * separate call sends a new alias for the store's current account number and MSISDN.
 */
package app.account.model

import api.ApiService
import api.BrandtierApi
import api.CustomerServiceApi
import app.account.AccountStore
import app.mvp.CachedDataSource
import app.prefs2.ObjectCache
import app.rx.AppSchedulers
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import lv.tele2.app.entities.BrandtierAccount
import lv.tele2.app.entities.ChangeAliasRequest

class BrandtierLorraNexModel(apiService: ApiService,
                                cache: ObjectCache,
                                schedulerProvider: AppSchedulers,
                                private val btAuthService: BrandtierApi,
                                private val btApiService: CustomerServiceApi,
                                private val accountHelper: AccountStore): CachedDataSource<List<BrandtierAccount>>(apiService, cache, schedulerProvider) {


    override fun getCacheKey(): String = "BrandtierLorraNexModel"

    /**
     * Returns the largest possible Long as the cache expiry that the base class receives for this
     * list.
     */
    override fun getCacheExpiry(): Long = Long.MAX_VALUE

    override fun fetchFromNetwork(): Observable<List<BrandtierAccount>> {
        return btAuthService.getAccounts()
                .subscribeOn(schedulerProvider.subscribeScheduler())
                .doOnSuccess {
                    // remember the alias of the active account
                    val activeAccount = it.accounts.firstOrNull { account -> account.isActive }
                    // If no account is flagged active, setCustomerId receives null.
                    accountHelper.setCustomerId(activeAccount?.alias)
                }
                .observeOn(schedulerProvider.observeScheduler())
                .flatMap { Single.fromObservable(saveToCache(it.accounts)) }
                .toObservable()
    }

    fun setAlias(alias: String):Completable{
        // The account number and MSISDN are read when setAlias is called, not when the returned
        // Completable is subscribed.
        return btApiService.changeAlias(accountHelper.accountNumber,accountHelper.activeMsisdn,ChangeAliasRequest(alias))
    }

    companion object

}
