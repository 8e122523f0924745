/*
 * Loads the product filter list for one product type through the cached data source, keyed by the
 * class name and expiring after the inherited lifetime. The type is read only when the network
 * fetch runs, so setType must be called first.
 */
package app.shop.filters

import app.mvp.CachedDataSource
import api.ApiService
import app.prefs2.ObjectCache
import app.rx.AppSchedulers
import io.reactivex.Observable
import lv.tele2.app.entities.store.FilterEntity

class ProductFiltersModel(
    apiService: ApiService,
    cache: ObjectCache,
    schedulerProvider: AppSchedulers
) : CachedDataSource<List<FilterEntity>>(apiService, cache, schedulerProvider) {

    override fun getCacheKey(): String {
        return ProductFiltersModel::class.java.simpleName
    }

    override fun getCacheExpiry(): Long {
        return cacheLifetime
    }

    override fun fetchFromNetwork(): Observable<List<FilterEntity>> {
        return api
            .getProductFilters(type)
            .toObservable()
            .compose(schedulerProvider.observableTransformer())
    }

    /**
     * Holds the type for the next network request and keeps it between fetches until it is
     * replaced.
     */
    private var type: String = ""

    fun setType(type: String) {
        this.type = type
    }
}
