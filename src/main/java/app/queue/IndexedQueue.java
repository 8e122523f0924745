package app.queue;

/**
 * A SimpleQueue with an additional int-to-int operation.
 *
 * @param <T> the value type
 */
public interface IndexedQueue<T> extends SimpleQueue<T> {
    /**
     * Takes an int and returns an int; implementations define its meaning.
     */
    int removeAt(int index);
}
