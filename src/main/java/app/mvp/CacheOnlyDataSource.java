package app.mvp;

import app.prefs2.ObjectCache;
import io.reactivex.Single;

/**
 * A data source kept only in the object cache, with no network behind it. What is stored under the
 * cache key never expires; load fails when nothing is stored yet.
 */
public abstract class CacheOnlyDataSource<T> {

    protected final ObjectCache cacheStore;

    public CacheOnlyDataSource(ObjectCache cacheStore) {
        this.cacheStore = cacheStore;
    }

    protected abstract String getCacheKey();

    public Single<T> load() {
        return cacheStore.<T>loadObject(getCacheKey(), Long.MAX_VALUE).firstOrError();
    }

    protected Single<T> saveToCache(T value) {
        return cacheStore.saveObject(getCacheKey(), value).firstOrError();
    }
}
