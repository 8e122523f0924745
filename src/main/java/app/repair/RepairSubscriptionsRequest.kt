package app.repair

import app.mvp.CachedDataSource
import app.prefs2.ObjectCache
import app.rx.AppSchedulers
import io.reactivex.Observable
import lv.tele2.app.entities.prisatra.RepairResponse
import api.ApiService

/**
 * Cached list of the user's subscribed repairs, stored under the fixed key
 * TAG_REPAIR_SUBSCRIPTIONS, so every instance reads and writes one entry.
 */
class RepairSubscriptionsRequest(
    apiService: ApiService,
    cache: ObjectCache,
    private val schedulers: AppSchedulers
): CachedDataSource<List<RepairResponse>>(apiService, cache, schedulers) {

    companion object {}

    override fun getCacheKey(): String {
        return "TAG_REPAIR_SUBSCRIPTIONS"
    }

    override fun getCacheExpiry(): Long {
        return cacheLifetime
    }

    override fun fetchFromNetwork(): Observable<List<RepairResponse>> {
        return api.subscribedRepairs
            .subscribeOn(schedulers.subscribeScheduler())
            .observeOn(schedulers.observeScheduler())
            .toObservable()
            .flatMap { repairs: List<RepairResponse> ->
                saveToCache(repairs)
                    //If storing fails, still emit the fetched list
                    .onErrorReturn { _: Throwable -> repairs }
            }
    }

    private var sortByImei = false

    fun setSortByImei(sortByImei: Boolean) {
        this.sortByImei = sortByImei
    }

    /**
     * The followed repairs, from the cache while it is fresh, else from the network; sorted by
     * IMEI when that was asked for.
     */
    fun getFollowedRepairs(): Observable<List<RepairResponse>> =
        fetchData().map { repairs ->
            if (sortByImei) repairs.sortedBy { it.deviceInformation.lastImei.orEmpty() } else repairs
        }

    /**
     * Emits once for the current state of the followed list; each load subscribes again.
     */
    fun observeUpdates(): Observable<Unit> = Observable.just(Unit)
}
