/*
 * Extends the cached data source base with a fixed cache key, an expiry and a network fetch for
 * referral codes. The fetch loads the codes of the active msisdn from the API and saves them to
 * the cache. While the feature switch is off, the fetch emits an empty list without calling the
 * API or the cache.
 */
package referral

import app.account.AccountStore
import api.ApiService
import io.reactivex.Observable
import app.prefs2.ObjectCache
import app.mvp.CachedDataSource
import app.mvp.FeatureSwitch
import lv.tele2.app.entities.referral.ReferralCodesResponseItem
import app.rx.AppSchedulers

class ReferralCodesModel(
    cache: ObjectCache,
    schedulerProvider: AppSchedulers,
    apiService: ApiService,
    private val featureSwitch: FeatureSwitch,
    private val accountHelper: AccountStore,
) : CachedDataSource<List<ReferralCodesResponseItem>>(apiService, cache, schedulerProvider) {

    override fun getCacheKey() = "ReferralCodesModel"

    override fun getCacheExpiry(): Long {
        return cacheLifetime
    }

    override fun fetchFromNetwork(): Observable<List<ReferralCodesResponseItem>> {
        // Defer reads the feature switch and the active msisdn at subscription time, not when this
        // method is called.
        return Observable.defer { loadIfEnabled() }
    }

    // Emits an empty list while the referral feature is switched off
    private fun loadIfEnabled(): Observable<List<ReferralCodesResponseItem>> {
        if (!featureSwitch.requestReferralCodeFeature) return Observable.just(emptyList())
        return api.getReferralCodes(accountHelper.activeMsisdn)
            .toObservable()
            .map { it }
            .flatMap { saveToCache(it) }
    }
}
