package app.mvp

import app.prefs2.ObjectCache
import io.reactivex.Single

/**
 * A value kept in the ObjectCache under getCacheKey(), valid for getTtl() milliseconds after it
 * was stored (no expiry unless a subclass sets one).
 */
abstract class CachedModel<T>(protected val cache: ObjectCache) {

    abstract fun getCacheKey(): String

    open fun getTtl(): Long = Long.MAX_VALUE

    /** Fails with NoSuchElementException when nothing fresh is stored under the key. */
    open fun load(): Single<T> = Single.fromObservable(cache.loadObject<T>(getCacheKey(), getTtl()))

    protected fun saveToCache(value: T): Single<T> = Single.fromObservable(cache.saveObject(getCacheKey(), value))
}
