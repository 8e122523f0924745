/*
 * Holds a thread-safe set of Disposables that can be disposed together. The disposed flag is
 * volatile so every method can return early without locking, then re-checks it inside
 * synchronized(this) before touching the set. clear and dispose detach the set under the lock and
 * dispose its members afterwards, outside the lock; after dispose the container rejects and
 * immediately disposes anything added.
 */
package disposables;

import app.common2.Preconditions;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableContainer;

import io.reactivex.exceptions.CompositeException;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.internal.util.ExceptionHelper;
import io.reactivex.internal.util.OpenHashSet;

public final class CompositeDisposable implements Disposable, DisposableContainer {

    /**
     * Created lazily on the first add and set back to null by clear and dispose, so null means
     * empty.
     */
    OpenHashSet<Disposable> disposables;

    volatile boolean disposed;

    @Override
    public boolean delete(Disposable disposable) {
        // Only a disposable that was actually present is disposed; removing an absent one returns
        // false and leaves it untouched.
        if (remove(disposable)) {
            disposable.dispose();
            return true;
        }
        return false;
    }

    /**
     * Adds the given disposable to this container or disposes it if the
     * container has been disposed.
     * @param disposable the disposable to add
     * @see DisposableContainer#add(Disposable)
     * @return true if successful, false if the target container has been disposed
     */
    @Override
    public boolean add(Disposable disposable) {
        Preconditions.requireNonNull(disposable, "disposable is null");
        if (!disposed) {
            synchronized (this) {
                if (!disposed) {
                    OpenHashSet<Disposable> set = disposables;
                    if (set == null) {
                        set = new OpenHashSet<Disposable>();
                        disposables = set;
                    }
                    set.add(disposable);
                    return true;
                }
            }
        }
        // Reached only when the container is already disposed, so the caller's disposable is
        // disposed rather than kept.
        disposable.dispose();
        return false;
    }

    @Override
    public boolean remove(Disposable disposable) {
        Preconditions.requireNonNull(disposable, "disposables is null");
        if (disposed) {
            return false;
        }
        synchronized (this) {
            if (disposed) {
                return false;
            }

            OpenHashSet<Disposable> set = disposables;
            // remove never disposes the element, unlike delete.
            if (set == null || !set.remove(disposable)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Disposes all the contained disposable elements
     * and removes them from this composite.
     */
    public void clear() {
        if (disposed) {
            return;
        }
        OpenHashSet<Disposable> set;
        synchronized (this) {
            if (disposed) {
                return;
            }
            set = disposables;
            // Unlike dispose, the disposed flag stays false, so the container accepts new
            // additions after clear.
            disposables = null;
        }

        disposeAll(set);
    }

    /**
     * Disposes the contained disposables and prevents new disposables.
     */
    @Override
    public void dispose() {
        if (disposed) {
            return;
        }
        OpenHashSet<Disposable> set;
        synchronized (this) {
            if (disposed) {
                return;
            }

            disposed = true;

            set = disposables;
            disposables = null;
        }

        disposeAll(set);
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }

    void disposeAll(OpenHashSet<Disposable> set) {
        if (set == null) {
            return;
        }
        List<Throwable> errors = null;
        // keys returns the set's raw slot array; the instanceof test also skips its empty, null
        // slots.
        Object[] array = set.keys();
        for (Object o : array) {
            if (o instanceof Disposable) {
                try {
                    ((Disposable) o).dispose();
                } catch (Throwable ex) {
                    // Fatal errors are rethrown at once; others are collected so every remaining
                    // element still gets disposed.
                    io.reactivex.exceptions.Exceptions.throwIfFatal(ex);
                    if (errors == null) {
                        errors = new ArrayList<>();
                    }
                    errors.add(ex);
                }
            }
        }
        if (errors != null) {
            // One error is rethrown through wrapOrThrow, so Errors and runtime exceptions go out
            // as they are and a checked exception is wrapped in a RuntimeException; two or more go
            // out together as a CompositeException.
            if (errors.size() == 1) {
                throw ExceptionHelper.wrapOrThrow(errors.get(0));
            }
            throw new CompositeException(errors);
        }
    }

    public int size() {
        // Returns 0 after disposal and before the first add.
        if (disposed) {
            return 0;
        }
        synchronized (this) {
            if (disposed) {
                return 0;
            }
            OpenHashSet<Disposable> set = disposables;
            return set != null ? set.size() : 0;
        }
    }
}
