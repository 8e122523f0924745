/*
 * Presenter that closes its attached FinishView after a fixed delay, using an RxJava timer whose
 * subscription is kept in the inherited disposables container.
 */
package app.finishtimer;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

import app.language.ErrorMessageMapper;

import app.mvp.ValueHolder;

public class TimedFinishPresenter extends ValueHolder<FinishView> {

    public TimedFinishPresenter(ErrorMessageMapper errorHandler) {
        super(errorHandler);
    }

    /**
     * The throws clause matches RxJava's Action signature, so this method can serve as the timer's
     * completion callback.
     */
    private void finishScreen() throws Exception {
        getValue().finish();
    }

    // Finishes the view two seconds later on the main thread
    public void scheduleFinish() {
        disposables.add(io.reactivex.Completable.timer(2L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::finishScreen));
    }
}
