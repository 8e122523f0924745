package app.queue;

/**
 * A minimal queue interface.
 *
 * @param <T> the contained value type
 */
public interface SimpleQueue<T> {

    boolean offer(T value);
    /**
     * May throw a checked exception; PollableQueue removes that.
     */
    T poll() throws Exception;
    boolean isEmpty();
    void clear();
}
