/*
 * Loads the phone numbers from every customer account and flattens them into one list of LorraNex
 * entries. CachedDataSource caches that list under a fixed key. fetchFromNetwork turns a single
 * accounts response into the list, writes it to the cache and emits it on the shared schedulers.
 * changeLorraNex sends an alias change for one number under the account number that AccountStore
 * currently returns.
 */
package lorranex

import api.ApiService
import api.CustomerServiceApi

import app.mvp.CachedDataSource
import app.prefs2.ObjectCache
import app.rx.AppSchedulers
import app.rx.SchedulerTransformers

import io.reactivex.Completable
import io.reactivex.Observable

import app.account.AccountStore

import lv.tele2.app.entities.ChangeAliasRequest
import lv.tele2.app.entities.LorraNex

import timber.log.Timber

class LorraNexModel(
    apiService: ApiService,
    private val btApiService: CustomerServiceApi,
    objectCache: ObjectCache,
    appSchedulers: AppSchedulers,
    private val accountHelper: AccountStore
) : CachedDataSource<@JvmSuppressWildcards List<LorraNex>>(apiService, objectCache, appSchedulers) {

    /**
     * The key is constant, so the same cache entry is used whichever account is active.
     */
    override fun getCacheKey() = "BtLorraNexModel"

    override fun getCacheExpiry(): Long =
        cacheLifetime

    override fun fetchFromNetwork(): Observable<List<LorraNex>> {
        // toList gathers every emitted list into an outer list, and the flatMap below takes its
        // first element. For a single response, that element is the whole flattened list.
        return btApiService
            .accounts
            .toObservable()
            .map { response ->
                val result = mutableListOf<LorraNex>()

                // Entries keep the response order, one account's numbers after another. For
                // example, accounts with 2 and 3 numbers give one list of 5.
                for (account in response.accounts) {
                    result.addAll(
                        account.msisdns.map {
                            // Null fields become empty strings, so no LorraNex field is null.
                            LorraNex(
                                it.msisdn.orEmpty(),
                                it.alias.orEmpty(),
                                account.accountNo.orEmpty(),
                                it.typeStr.orEmpty()
                            )
                        }
                    )
                }
                Timber.w("Testing")
                result
            }
            .toList().toObservable()
            .flatMap {
                // on a failed cache write the freshly loaded list is still delivered
                saveToCache(it[0])
                    .onErrorReturn { _ -> it[0] }
            }
            .compose(SchedulerTransformers.applySchedulers())
    }

    /**
     * The Completable ends when the server call finishes. The cached list is not changed here.
     */
    fun changeLorraNex(changeAliasRequest: ChangeAliasRequest, msisdn: String): Completable {
        return btApiService.changeAlias(accountHelper.getAccountNumber(), msisdn, changeAliasRequest).compose(SchedulerTransformers.completableTransformer())
    }

    companion object
}
