package app.queue;

import java.util.concurrent.Callable;

/**
 * A Callable whose call() throws no checked exception.
 *
 * @param <T> the returned value type
 */
public interface TaskCallable<T> extends Callable<T> {

    /**
     * Narrows Callable.call, so callers need not catch checked exceptions.
     */
    @Override
    T call();
}
