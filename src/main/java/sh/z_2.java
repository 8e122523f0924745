/*
 * Adapts a SingleSource into an Observable. Each subscription subscribes to the single with an a_2
 * observer, which emits the success value and then completes, or forwards the error. Disposing the
 * downstream also disposes the upstream subscription held in v.
 */
package sh;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.observers.DeferredScalarDisposable;

public final class z_2<T> extends Observable<T> {

    final SingleSource<? extends T> e;

    public z_2(SingleSource<? extends T> e) {
        this.e = e;
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        e.subscribe(p0(observer));
    }

    public static <T> SingleObserver<T> p0(Observer<? super T> observer) {
        return new a_2<>(observer);
    }

    /**
     * DeferredScalarDisposable supplies complete and error, which deliver the value and
     * completion, or the error, to the downstream observer.
     */
    static final class a_2<T> extends DeferredScalarDisposable<T> implements SingleObserver<T> {
        Disposable v;

        a_2(Observer<? super T> observer) {
            super(observer);
        }

        @Override
        public void onSubscribe(Disposable d) {
            // validate rejects a second onSubscribe while v is already set, so v keeps the first
            // upstream disposable.
            if (DisposableHelper.validate(this.v, d)) {
                this.v = d;

                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onSuccess(T value) {
            complete(value);
        }

        @Override
        public void onError(Throwable e) {
            error(e);
        }

        @Override
        public void dispose() {
            super.dispose();
            // v is set in onSubscribe, which the single calls before any other signal.
            v.dispose();
        }
    }
}
