package app.prefs2;

import io.reactivex.Observable;

/**
 * A key names one stored object; saving again under the same key replaces it.
 */
public interface ObjectCache {

    /**
     * Delete object in cache by key.
     */
    Observable<Boolean> deleteObject(String key);

    /**
     * Load object by its key and specified maximum age of stored object.
     */
    <T> Observable<T> loadObject(String key, long maxAgeMillis);

    /**
     * Save object by its key.
     */
    <T> Observable<T> saveObject(String key, T object);
}
