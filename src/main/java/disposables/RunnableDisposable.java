/*
 * Turns a Runnable into a disposable: ReferenceDisposable passes its stored value to disposeValue,
 * which runs it.
 */
package disposables;

/**
 * Runs its Runnable once, on the first dispose.
 */
final class RunnableDisposable extends ReferenceDisposable<Runnable> {

    RunnableDisposable(Runnable value) {
        super(value);
    }

    @Override
    protected void disposeValue(Runnable value) {
        value.run();
    }

    @Override
    public String toString() {
        return "RunnableDisposable(disposed=" + isDisposed() + ", " + get() + ")";
    }
}
