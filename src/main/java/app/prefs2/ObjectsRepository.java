/*
 * Two-level object cache with an LruCache in memory in front of per-key files written by
 * FileStorage. Reads check memory first and fall back to the file, loading it into memory; writes
 * go to both. A process-wide instance is set by init and returned by getInstance, which throws
 * until init runs. Registered keys mark files that the clear methods keep.
 */
package app.prefs2;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.ArrayList;

import androidx.collection.LruCache;

import lv.tele2.app.utils.FormatUtils;

import timber.log.Timber;

public class ObjectsRepository {

    private static ObjectsRepository instance;

    private final FileStorage fileStorage;
    private final LruCache<String, CacheEntry> memoryCache;
    private final ArrayList<String> keys;

    public ObjectsRepository(FileStorage fileStorage,
                             LruCache<String, CacheEntry> memoryCache) {
        this.fileStorage = fileStorage;
        this.memoryCache = memoryCache;
        this.keys = new ArrayList<>();
    }

    public static ObjectsRepository getInstance() {
        if (instance == null) {
            throw new IllegalStateException("ObjectsRepository must be initialized before");
        }
        return instance;
    }

    public static void init(FileStorage fileStorage, LruCache<String, CacheEntry> memoryCache) {
        instance = new ObjectsRepository(fileStorage, memoryCache);
    }

    private Boolean removeObject(String key) throws Exception {
        memoryCache.remove(key);
        // Returns false when no file existed, though any memory entry has already been dropped.
        boolean removed = fileStorage.deleteFile(key);
        if (removed) {
            Timber.d(String.format("Deleted: %s", key));
        } else {
            Timber.d(String.format("Deleted: %s", key));
        }
        return removed;
    }

    private ObservableSource loadObject(String key, long maxAgeInMillis) throws Exception {
        Object result = null;
        CacheEntry cacheEntry = memoryCache.get(key);

        // An expired memory entry ends the lookup with no value and the file is not consulted. For
        // example, with timestamp 1000, max age 500 and now 1600, 1500 is not greater than 1600,
        // so the result is empty.
        if (cacheEntry != null) {
            //Grab from MEMORY
            if (cacheEntry.getTimestamp() + maxAgeInMillis > System.currentTimeMillis()
                    || maxAgeInMillis == Long.MAX_VALUE) {
                long left = cacheEntry.getTimestamp() + maxAgeInMillis;
                FormatUtils.formatDuration(left - System.currentTimeMillis());
                result = cacheEntry.getValue();
            }
        } else {
            //Grab from FILE
            CacheEntry fileEntry = fileStorage.readEntry(key);
            if (fileEntry != null) {
                // Cached in memory even when too old, so later reads with the same age limit see
                // it as expired without rereading the file.
                memoryCache.put(key, fileEntry);
                if (fileEntry.getTimestamp() + maxAgeInMillis > System.currentTimeMillis()
                        || maxAgeInMillis == Long.MAX_VALUE) {
                    result = fileEntry.getValue();
                }
            }
        }
        // A null value yields an empty Observable, since RxJava cannot emit null.
        return result == null ? Observable.empty() : Observable.just(result);
    }

    private Object storeObject(String key, Object object) throws Exception {
        memoryCache.put(key, new CacheEntry(object));
        // A write failure is only printed by FileStorage, so the Observable still emits the object
        // while the memory copy holds it.
        fileStorage.writeEntry(key, object);
        return object;
    }

    public void registerKey(String key) {
        if (!keys.contains(key)) {
            keys.add(key);
        }
    }

    public void clearCacheExcept(ArrayList<String> except) {
        memoryCache.evictAll();
        // Adds the registered keys into the caller's own list before deleting.
        except.addAll(keys);
        fileStorage.deleteExcept(except);
    }

    public void clearCache(boolean clearOnlyKeys) {
        memoryCache.evictAll();
        // true keeps registered files and deletes the rest; false deletes every file.
        fileStorage.deleteExcept(clearOnlyKeys ? keys : null);
    }

    public Observable<Boolean> deleteObject(String key) {
        return Observable.fromCallable(() -> removeObject(key));
    }

    public <T> Observable<T> observeObject(String key, long maxAgeInMillis) {
        // defer runs the lookup at each subscription, so the age check uses the time of
        // subscribing.
        return Observable.defer(() -> loadObject(key, maxAgeInMillis));
    }

    public <T> Observable<T> putObject(final String key, final T object) {
        // Fails as an error Observable rather than throwing, so the caller sees it on subscribe.
        if (object == null) {
            return Observable.error(new IllegalArgumentException("object with key: "
                    + key + " should be not null"));
        }

        return Observable.fromCallable(() -> (T) storeObject(key, object));
    }

}
