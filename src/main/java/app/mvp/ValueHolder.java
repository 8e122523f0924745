package app.mvp;

import app.language.ErrorMessageMapper;
import disposables.CompositeDisposable;

/**
 * Holds a value together with the subscriptions tied to it.
 */
public abstract class ValueHolder<T> {

    protected final ErrorMessageMapper handler;
    protected final CompositeDisposable disposables = new CompositeDisposable();

    private T value;

    public ValueHolder(ErrorMessageMapper handler) {
        this.handler = handler;
    }

    public T getValue() {
        return value;
    }

    public boolean hasValue() {
        return value != null;
    }

    /**
     * Setting null disposes every subscription in disposables. The container stays usable for
     * later values.
     */
    public void setValue(T value) {
        if (value == null) {
            disposables.clear();
        }
        this.value = value;
    }

    /**
     * The view takes the value's place; the screens call this when their view appears.
     */
    public void attachView(T view) {
        setValue(view);
    }

    /**
     * Drops the view and disposes its subscriptions, as setValue(null) does.
     */
    public void detachView() {
        setValue(null);
    }
}
