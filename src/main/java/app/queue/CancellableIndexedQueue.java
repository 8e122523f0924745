package app.queue;

import upstream.UpstreamHandle;

/**
 * An IndexedQueue that is also an UpstreamHandle.
 *
 * @param <T> the value type
 */
public interface CancellableIndexedQueue<T> extends IndexedQueue<T>, UpstreamHandle {
}
