/*
 * Supplies CachedDataSource with a fixed cache key (the class's simple name), the base-class
 * cacheLifetime as expiry, and a network fetch of e-shop categories.
 */
package app.shop.filters

import api.ApiService
import app.mvp.CachedDataSource
import app.prefs2.ObjectCache
import app.rx.AppSchedulers
import io.reactivex.Observable
import lv.tele2.app.entities.store.EShopCategoriesResponse

class GetEShopCategoriesModel(apiService: ApiService, cache: ObjectCache, schedulerProvider: AppSchedulers) :
    CachedDataSource<List<EShopCategoriesResponse>>(apiService, cache, schedulerProvider) {

    override fun getCacheKey() = GetEShopCategoriesModel::class.java.simpleName

    override fun getCacheExpiry() = cacheLifetime

    override fun fetchFromNetwork(): Observable<List<EShopCategoriesResponse>> {
        // The API call's result is converted to an Observable before the scheduler transformer is
        // applied.
        return api.eStoreCategories().toObservable().compose(schedulerProvider.observableTransformer())
    }
}
