/*
 * Exposes a SingleStream of T to callers through a single getter.
 */
package app.queue;

import reactive.SingleStream;

public interface SingleSource<T> {

    SingleStream<T> getSingle();

}
