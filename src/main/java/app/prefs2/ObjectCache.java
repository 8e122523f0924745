package app.prefs2;

import bh.r_2;

/**
 * A key names one stored object; saving again under the same key replaces it.
 */
public interface ObjectCache {

    /**
     * Delete object in cache by key.
     */
    r_2<Boolean> deleteObject(String key);

    /**
     * Load object by its key and specified maximum age of stored object.
     */
    <T> r_2<T> loadObject(String key, long maxAgeMillis);

    /**
     * Save object by its key.
     */
    <T> r_2<T> saveObject(String key, T object);
}
