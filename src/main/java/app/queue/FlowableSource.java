/*
 * Exposes a FlowStream of T to callers through a single getter.
 */
package app.queue;

import reactive.FlowStream;

public interface FlowableSource<T> {

    FlowStream<T> getFlowable();

}
