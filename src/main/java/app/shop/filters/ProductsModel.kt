/*
 * Supplies store products in two ways. The cached data source fetches and stores the unfiltered
 * list, while filtered queries go straight to the API and are never cached. Both apply the shared
 * schedulers before results reach subscribers.
 */
package app.shop.filters

import api.ApiService
import app.mvp.CachedDataSource
import app.prefs2.ObjectCache
import app.rx.AppSchedulers
import app.services.SelectedFilters
import io.reactivex.Observable
import io.reactivex.Single
import lv.tele2.app.entities.store.EShopProductResponse

class ProductsModel(
    apiService: ApiService,
    cache: ObjectCache,
    schedulerProvider: AppSchedulers
) : CachedDataSource<List<EShopProductResponse>>(apiService, cache, schedulerProvider) {

    override fun getCacheKey(): String {
        return ProductsModel::class.java.simpleName
    }

    override fun getCacheExpiry(): Long {
        return cacheLifetime
    }

    override fun fetchFromNetwork(): Observable<List<EShopProductResponse>> {
        // Every price bound is null and both lists are empty, so the request carries no filters.
        return api.getStoreProducts(null, null, null, null, emptyList(), emptyList()).compose(schedulerProvider.singleTransformer()).toObservable()
    }

    /**
     * Prices are truncated to whole numbers, so a monthly minimum of 19.99 is sent as 19, and null
     * bounds stay null.
     */
    fun getFilteredProducts(filters: SelectedFilters): Single<List<EShopProductResponse>> {
        return api
            .getStoreProducts(
                filters.monthlyPriceMin?.toInt(),
                filters.monthlyPriceMax?.toInt(),
                filters.fullPriceMin?.toInt(),
                filters.fullPriceMax?.toInt(),
                filters.manufacturers,
                filters.deviceTypes
            ).compose(schedulerProvider.singleTransformer())
    }
}
