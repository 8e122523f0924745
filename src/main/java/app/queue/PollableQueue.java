package app.queue;

/**
 * A SimpleQueue whose poll() throws no checked exception.
 *
 * @param <T> the value type
 */
public interface PollableQueue<T> extends SimpleQueue<T> {
    /**
     * Narrows poll, so callers need not catch checked exceptions.
     */
    @Override
    T poll();
}
