/*
 * Wraps an Observer so that onNext, onError and onComplete reach it one at a time, even when they
 * are called from several threads. The first caller to claim the done flag emits directly. Callers
 * that arrive meanwhile queue their signal, and the emitting thread drains that queue in drainLoop
 * before releasing the flag. Once terminated is set, later signals are dropped, and late errors go
 * to RxJavaPlugins. Dispose and isDisposed forward to the upstream Disposable.
 */
package app.rx2;

import reactive.Observer;

import io.reactivex.disposables.Disposable;

import rxutil.AppendOnlyLinkedArrayList;
import rxutil.NotificationLite;

import internal.DisposableHelper;

import plugins.RxJavaPlugins;

/**
 * Serializes calls to the downstream Observer.
 * 
 * @param <T> the value type
 */
public final class SerializedObserver<T> implements Observer<T>, Disposable {

    final Observer<? super T> downstream;

    final boolean delayError;

    Disposable upstream;

    /**
     * True while some thread is emitting; a caller that finds it set queues its signal instead of
     * emitting.
     */
    boolean done;

    /**
     * Signals held while another thread emits; it is created on first use and handed over whole to
     * drainLoop.
     */
    AppendOnlyLinkedArrayList<Object> queue;

    /**
     * Set as soon as a terminal signal is accepted, even if that signal is only queued; it is
     * volatile so the checks outside the lock see it.
     */
    volatile boolean terminated;

    public SerializedObserver(Observer<? super T> downstream) {
        this(downstream, false);
    }

    public SerializedObserver(Observer<? super T> downstream, boolean delayError) {
        this.downstream = downstream;
        this.delayError = delayError;
    }

    @Override
    public void dispose() {
        upstream.dispose();
    }

    @Override
    public boolean isDisposed() {
        return upstream.isDisposed();
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (DisposableHelper.validate(upstream, d)) {
            upstream = d;
            downstream.onSubscribe(this);
        }
    }

    @Override
    public void onNext(T t) {
        if (terminated) {
            return;
        }
        if (t == null) {
            // A null value cancels the source and is turned into a NullPointerException error.
            upstream.dispose();
            onError(new NullPointerException("onNext called with null. Null values are generally not allowed in 2.x operators and sources."));
            return;
        }
        AppendOnlyLinkedArrayList<Object> q;
        synchronized (this) {
            if (terminated) {
                return;
            }
            if (done) {
                q = queue;
                if (q == null) {
                    q = new AppendOnlyLinkedArrayList<Object>(4);
                    queue = q;
                }
                q.add(NotificationLite.next(t));
                return;
            }
            // Claims the emitting role; it is released only in drainLoop, once the queue is empty.
            done = true;
        }

        downstream.onNext(t);
        drainLoop();
    }

    @Override
    public void onError(Throwable t) {
        if (terminated) {
            RxJavaPlugins.onError(t);
            return;
        }
        boolean reportError;
        synchronized (this) {
            if (terminated) {
                reportError = true;
            } else {
                if (done) {
                    terminated = true;
                    AppendOnlyLinkedArrayList<Object> q = queue;
                    if (q == null) {
                        q = new AppendOnlyLinkedArrayList<Object>(4);
                        queue = q;
                    }
                    Object err = NotificationLite.error(t);
                    // Without delayError, setFirst places the error at the front of the queue so
                    // it reaches the downstream ahead of queued values; with delayError it is
                    // appended after them.
                    if (delayError) {
                        q.add(err);
                    } else {
                        q.setFirst(err);
                    }
                    return;
                }
                terminated = true;
                done = true;
                reportError = false;
            }
        }

        if (reportError) {
            RxJavaPlugins.onError(t);
        } else {
            downstream.onError(t);
        }
    }

    @Override
    public void onComplete() {
        if (terminated) {
            return;
        }
        synchronized (this) {
            if (terminated) {
                return;
            }
            if (done) {
                AppendOnlyLinkedArrayList<Object> q = queue;
                if (q == null) {
                    q = new AppendOnlyLinkedArrayList<Object>(4);
                    queue = q;
                }
                terminated = true;
                q.add(NotificationLite.complete());
                return;
            }
            terminated = true;
            done = true;
        }
        downstream.onComplete();
    }

    void drainLoop() {
        for (;;) {
            AppendOnlyLinkedArrayList<Object> q;
            synchronized (this) {
                q = queue;
                if (q == null) {
                    // An empty queue means every queued signal has been delivered, so the emitting
                    // flag is released.
                    done = false;
                    return;
                }
                queue = null;
            }
            // A true result from accept ends draining with done still set, so no further signal is
            // emitted.
            if (q.accept(downstream)) {
                return;
            }
        }
    }
}
