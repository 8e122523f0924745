package disposables;

import app.common2.Preconditions;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.functions.Functions;

public final class Disposables {

    /**
     * Returns a shared Disposable instance.
     * @return a shared Disposable instance
     */
    public static Disposable disposed() {
        // Returns the same instance on every call.
        return EmptyDisposable.INSTANCE;
    }


    /**
     * Constructs a Disposable instance from a simple Runnable.
     * @param dispose the Runnable to call when the Disposable is disposed
     * @return the new Disposable instance
     */
    public static Disposable fromRunnable(Runnable dispose) {
        Preconditions.requireNonNull(dispose, "run is null");
        // A null runnable is rejected here, before any Disposable is built.
        return new RunnableDisposable(dispose);
    }

    /**
     * Returns a new Disposable built from a shared runnable.
     * @return a new Disposable built from a shared runnable
     */
    public static Disposable empty() {
        // Each call returns a new, independently disposable instance, but all of them share one
        // runnable.
        return fromRunnable(Functions.EMPTY_RUNNABLE);
    }
}
