/*
 * Serializable pair of a cached value and the wall-clock milliseconds at which the entry was
 * created, used for age checks.
 */
package app.prefs2;

import java.io.Serializable;

public class CacheEntry implements Serializable {

    private final Object value;
    private final long timestamp;

    public CacheEntry(Object value) {
        this.value = value;
        this.timestamp = System.currentTimeMillis();
    }

    public Object getValue() {
        return value;
    }

    public long getTimestamp() {
        return timestamp;
    }

}
