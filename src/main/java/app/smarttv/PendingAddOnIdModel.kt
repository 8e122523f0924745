/*
 * Keeps a cache-only map from phone number to PendingPlan, where each add or remove loads the
 * whole map, changes one key and writes the map back.
 */
package app.smarttv

import app.mvp.CacheOnlyDataSource
import app.prefs2.ObjectCache
import io.reactivex.Completable
import io.reactivex.Single
import lv.tele2.app.entities.PendingPlan

class PendingAddOnIdModel(
    cache: ObjectCache
) : CacheOnlyDataSource<Map<String, PendingPlan>>(
    cache
) {
    companion object

    private val pendingPlansKey = "PendingAddOnIdModel"

    override fun getCacheKey(): String {
        return pendingPlansKey
    }

    override fun load(): Single<Map<String, PendingPlan>> {
        // Any load error becomes an empty map, so adding or removing can still proceed and write a
        // fresh map.
        return super.load().onErrorReturn { emptyMap() }
    }

    fun addEntry(msisdn: String, pendingPlan: PendingPlan): Single<Map<String, PendingPlan>> {
        return load().flatMap {
            val map = it.toMutableMap()
            map[msisdn] = pendingPlan
            saveToCache(map.toMap())
        }
    }

    fun removeEntryForUser(msisdn: String): Completable {
        return load().flatMap {
            val map = it.toMutableMap()
            map.remove(msisdn)
            saveToCache(map.toMap())
        }.ignoreElement()
    }
}
