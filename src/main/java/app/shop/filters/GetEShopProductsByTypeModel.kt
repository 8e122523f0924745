/*
 * Supplies CachedDataSource with a fixed cache key (the class's simple name), the base-class
 * cacheLifetime as expiry, and a network fetch of store products.
 */
package app.shop.filters

import api.ApiService
import app.mvp.CachedDataSource
import app.prefs2.ObjectCache
import app.rx.AppSchedulers
import io.reactivex.Observable
import lv.tele2.app.entities.store.EShopProductResponse

class GetEShopProductsByTypeModel(apiService: ApiService, cache: ObjectCache, schedulerProvider: AppSchedulers) :
    CachedDataSource<List<EShopProductResponse>>(apiService, cache, schedulerProvider) {

    override fun getCacheKey() = GetEShopProductsByTypeModel::class.java.simpleName

    override fun getCacheExpiry() = cacheLifetime

    override fun fetchFromNetwork(): Observable<List<EShopProductResponse>> {
        // Passes null for the four leading arguments and empty lists for the last two; the
        // scheduler transformer is applied to the Single before it becomes an Observable.
        return api.getStoreProducts(null, null, null, null, emptyList(), emptyList()).compose(schedulerProvider.singleTransformer()).toObservable()
    }
}
