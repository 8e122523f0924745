/*
 * Disposable holding one non-null value; disposal swaps the reference to null and hands the old
 * value to disposeValue, so null means disposed.
 */
package disposables;

import app.common2.Preconditions;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.atomic.AtomicReference;

abstract class ReferenceDisposable<T> extends AtomicReference<T> implements Disposable {

    ReferenceDisposable(T value) {
        super(Preconditions.requireNonNull(value, "value is null"));
    }

    protected abstract void disposeValue(T value);

    @Override
    public final void dispose() {
        if (get() != null) {
            // getAndSet lets only one of several concurrent dispose calls see the value, so
            // disposeValue runs at most once.
            T value = getAndSet(null);
            if (value != null) {
                disposeValue(value);
            }
        }
    }

    @Override
    public final boolean isDisposed() {
        return get() == null;
    }
}
