package app.queue;

import disposables.Disposable;

/**
 * An IndexedQueue that is also a Disposable.
 *
 * @param <T> the value type
 */
public interface ConditionalQueue<T> extends IndexedQueue<T>, Disposable {
}
