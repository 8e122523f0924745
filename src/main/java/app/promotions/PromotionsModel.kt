/*
 * Supplies promotions through CachedDataSource under a fixed cache key. Network data comes from
 * two getPromotions calls, one for "device" and one for "service", which are merged into a single
 * PromotionsResponse.
 */
package app.promotions

import api.ApiService
import app.mvp.CachedDataSource
import app.prefs2.ObjectCache
import app.rx.AppSchedulers
import io.reactivex.Observable
import io.reactivex.Single
import lv.tele2.app.entities.promotion.PromotionResponse
import lv.tele2.app.entities.promotion.PromotionsResponse

class PromotionsModel(
   apiService: ApiService,
   cache: ObjectCache,
   schedulerProvider: AppSchedulers
) : CachedDataSource<PromotionsResponse>(apiService, cache, schedulerProvider) {

    override fun getCacheKey(): String {
        return "OffersResponseItem"
    }

    override fun getCacheExpiry(): Long {
        return cacheLifetime
    }

    override fun fetchFromNetwork(): Observable<PromotionsResponse> {
        // Single.zip emits only after both requests succeed. If either one fails, the whole fetch
        // errors and no partial response is produced.
        return Single.zip(
            api.getPromotions("device"),
            api.getPromotions("service"),
            PromotionsCombiner
        )
            .compose(schedulerProvider.singleTransformer())
            .toObservable()
    }

    /**
     * A function object used as the zip combiner. The first list becomes devices and the second
     * becomes services, so the order of the zip arguments matters.
     */
    internal object PromotionsCombiner : (List<PromotionResponse>, List<PromotionResponse>) -> PromotionsResponse {
        override fun invoke(
            devices: List<PromotionResponse>,
            services: List<PromotionResponse>
        ): PromotionsResponse {
            return PromotionsResponse(devices, services)
        }
    }

    companion object
}
