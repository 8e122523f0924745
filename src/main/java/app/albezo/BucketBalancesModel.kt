/*
 * Loads the data, SMS and voice bucket balances for the active account and number, turns them into
 * one list of LordeLio items and saves that list to the cache. The response body is parsed first
 * as BucketsBalanceResponse and, if that throws, as NewBucketsBalanceResponse, with both shapes
 * mapped through LordeLio.fromResponse. The cache base class gets the key and ten-minute expiry
 * defined here, and fetchFromNetwork adds the scheduler transformer to loadObservable.
 */
package app.albezo

import api.ApiService
import api.CustomerServiceApi
import app.account.AccountStore
import app.language.LanguageManager
import app.mvp.CachedDataSource
import app.prefs2.ObjectCache
import app.rx.AppSchedulers
import io.reactivex.Observable
import com.google.gson.Gson
import java.util.concurrent.TimeUnit
import lv.tele2.app.entities.bucketbalances.LordeLio
import lv.tele2.app.entities.bucketbalances.LordeLioResponse
import lv.tele2.app.entities.bucketbalances.BucketType
import lv.tele2.app.entities.bucketbalances.BucketsBalanceResponse
import lv.tele2.app.entities.bucketbalances.NewLordeLio
import lv.tele2.app.entities.bucketbalances.NewBucketsBalanceResponse
import lv.tele2.app.utils.FormatUtils
import timber.log.Timber

class BucketBalancesModel(
    apiService: ApiService,
    private val btApiService: CustomerServiceApi,
    private val gson: Gson,
    private val translationsUseCase: LanguageManager,
    cache: ObjectCache,
    schedulerProvider: AppSchedulers,
    private val accountHelper: AccountStore
) : CachedDataSource<List<LordeLio>>(apiService, cache, schedulerProvider) {

    companion object {}

    override fun getCacheKey(): String {
        return "BtUsagesModelV3"
    }

    override fun getCacheExpiry(): Long {
        // Ten minutes, that is 600000 milliseconds.
        return TimeUnit.MINUTES.toMillis(10)
    }

    override fun fetchFromNetwork(): Observable<List<LordeLio>> {
        return loadObservable().compose(schedulerProvider.observableTransformer())
    }

    fun loadObservable(): Observable<List<LordeLio>> {
        // Deferring the call reads the account number and active number at subscription, so each
        // subscription queries whichever account is active then.
        return Observable.defer {
            btApiService
                .getDataBuckets(accountHelper.accountNumber, accountHelper.activeMsisdn)
                .toObservable()
                .map {
                    // The body is read into a string once so both parse attempts below can use the
                    // same text.
                    val jsonString = it.string()

                    return@map try {
                        val buckets = gson.fromJson(jsonString, BucketsBalanceResponse::class.java)
                        // The typed lists are flattened in the order data, SMS, voice; for example
                        // two data buckets, one SMS bucket and no voice buckets give three items.
                        listOfNotNull(
                            buckets.data.toLordeLio(BucketType.DATA),
                            buckets.sms.toLordeLio(BucketType.SMS),
                            buckets.voice.toLordeLio(BucketType.MIN)
                        ).flatten()
                    } catch (ex: Exception) {
                        // Fall back to the newer response format
                        Timber.w(ex)
                        // If this second parse or its mapping also throws, the error leaves the
                        // map step and reaches doOnError.
                        val buckets = gson.fromJson(jsonString, NewBucketsBalanceResponse::class.java)
                        listOfNotNull(
                            buckets.data.mapNewBalances(BucketType.DATA),
                            buckets.sms.mapNewBalances(BucketType.SMS),
                            buckets.voice.mapNewBalances(BucketType.MIN)
                        ).flatten()
                    }

                }
                .doOnError { Timber.d(it) }
                // Emit the parsed balances even if processing them fails
                .flatMap { bucketBalances -> saveToCache(bucketBalances).map { bucketBalances }.onErrorReturn { bucketBalances } }
        }
    }

    /**
     * Only the newer format's conversion takes translationsUseCase; both formats share the same
     * API date-time formatter.
     */
    private fun List<NewLordeLio>.mapNewBalances(type: BucketType) =
        map { LordeLio.fromResponse(it, translationsUseCase, FormatUtils.DATE_TIME_FORMATTER_API_T, type) }

    private fun List<LordeLioResponse>.toLordeLio(type: BucketType) =
        map { LordeLio.fromResponse(it, FormatUtils.DATE_TIME_FORMATTER_API_T, type) }
}
