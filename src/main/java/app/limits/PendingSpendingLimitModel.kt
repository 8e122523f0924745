/*
 * Keeps a cached map from each MSISDN to a spending limit amount, read and written whole through
 * the CacheModel base under one key. Each change loads the map, edits a mutable copy and saves
 * that copy back.
 */
package app.limits

import app.mvp.CacheModel
import app.prefs2.ObjectCache
import io.reactivex.Completable
import io.reactivex.Single
import timber.log.Timber
import java.math.BigDecimal

class PendingSpendingLimitModel(
    cache: ObjectCache
) : CacheModel<Map<String, BigDecimal>>(cache) {

    override val cacheKey = "PendingSpendingLimitModel"

    override fun load(): Single<Map<String, BigDecimal>> {
        // A failed read is logged and replaced by an empty map, so adding, looking up or removing
        // entries goes ahead instead of failing.
        return super.load().doOnError {
            Timber.d(it)
        }.onErrorReturn {
            emptyMap()
        }
    }

    fun addEntry(msisdn: String, limit: BigDecimal): Single<Map<String, BigDecimal>> {
        return load().flatMap {
            val mutableCopy = it.toMutableMap()
            mutableCopy[msisdn] = limit
            saveToCache(mutableCopy.toMap())
        }
    }

    fun getEntryForUser(msisdn: String): Single<BigDecimal> {
        return load().map {
            // -1 marks a number with no entry, and SpendingLimitRepository only applies positive
            // amounts, so a stored zero also leaves the server value in place.
            it[msisdn] ?: BigDecimal.valueOf(-1)
        }
    }

    fun removeEntryForUser(msisdn: String): Completable {
        return load().flatMap {
            val mutableCopy = it.toMutableMap()
            mutableCopy.remove(msisdn)
            saveToCache(mutableCopy.toMap())
        }.ignoreElement()
    }

    companion object
}
