/*
 * A StreamSubscriber of T that can also test a single value with matches.
 */
package app.queue;

import reactive.StreamSubscriber;

public interface PredicateQueue<T> extends StreamSubscriber<T> {

    boolean matches(T v);
}
