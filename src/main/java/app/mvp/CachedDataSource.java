/*
 * Base for data sources that try a keyed ObjectCache before the network, with flags to skip the
 * cache or treat any cached copy as expired.
 */
package app.mvp;

import api.ApiService;
import app.prefs2.ObjectCache;
import app.rx.AppSchedulers;
import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public abstract class CachedDataSource<T> extends BaseDataSource<T> {

    protected final ObjectCache cacheStore;
    private boolean useCache = true;
    private boolean forceRefresh = false;

    public CachedDataSource(ApiService api, ObjectCache cacheStore, AppSchedulers dataCache) {
        super(api, dataCache);
        this.cacheStore = cacheStore;
    }

    protected abstract String getCacheKey();

    protected abstract long getCacheExpiry();

    protected abstract Observable<T> fetchFromNetwork();

    protected long getCacheLifetime() {
        return TimeUnit.HOURS.toMillis(1);
    }

    public Observable<T> loadFromCache() {
        if (useCache) {
            // forceRefresh only swaps the expiry passed to the cache for 0, so any cached copy counts
            // as expired; useCache false skips the cache completely.
            return forceRefresh ? cacheStore.loadObject(getCacheKey(), 0)
                    : cacheStore.loadObject(getCacheKey(), getCacheExpiry());
        } else {
            return Observable.empty();
        }
    }

    /**
     * The network Observable is subscribed only if the cache completes without an item, and only
     * the first item from either source is emitted. A cache error ends the stream. loadFromCache
     * and fetchFromNetwork are called, and the flags read, when fetchData is called, not on
     * subscribe.
     */
    public Observable<T> fetchData() {
        return Observable.concat(loadFromCache(), fetchFromNetwork()).firstElement().toObservable();
    }

    public Observable<Boolean> removeFromCache() {
        Timber.i("removing from cache: " + getCacheKey());
        return cacheStore.deleteObject(getCacheKey());
    }

    /**
     * doOnError only logs the failure, and the error still reaches the subscriber.
     */
    protected Observable<T> saveToCache(T value) {
        return cacheStore.saveObject(getCacheKey(), value)
                .doOnError(throwable -> {
                    Timber.e("Failed to save to cache: " + getCacheKey());
                    Timber.d(throwable);
                });
    }

    /**
     * Takes effect on the next loadFromCache or fetchData call, not on Observables already built.
     */
    public void setForceRefresh(boolean forceRefresh) {
        this.forceRefresh = forceRefresh;
    }

    public void setUseCache(boolean useCache) {
        this.useCache = useCache;
    }
}
