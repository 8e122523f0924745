package app.mvp

import app.prefs2.ObjectCache
import io.reactivex.Single

/**
 * A value kept in the ObjectCache under cacheKey, with no expiry: it stays until it is written
 * again. (Also called BaseCacheModel by its older callers.)
 */
abstract class CacheModel<T>(protected val cache: ObjectCache) {

    abstract val cacheKey: String

    /** Fails when nothing is stored under cacheKey. */
    open fun load(): Single<T> = Single.fromObservable(cache.loadObject<T>(cacheKey, Long.MAX_VALUE))

    protected fun saveToCache(value: T): Single<T> = Single.fromObservable(cache.saveObject(cacheKey, value))
}
