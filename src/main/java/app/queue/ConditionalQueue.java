package app.queue;

import io.reactivex.disposables.Disposable;

/**
 * An IndexedQueue that is also a Disposable.
 *
 * @param <T> the value type
 */
public interface ConditionalQueue<T> extends IndexedQueue<T>, Disposable {
}
