package app.rx;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.CompletableTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.Single;

import io.reactivex.schedulers.Schedulers;

/**
 * Provides different schedulers <b>specific to App</b> for different aspects of the App seen from a Reactive flow control aspect.
 */
public interface AppSchedulers {

    /**
     * Scheduler that is dedicated to allow application to perform background work asynchronously.
     */
    Scheduler backgroundScheduler = Schedulers.io();

    /**
     * Scheduler which <b>observes</b> values.
     * @return Scheduler to observe values
     */
    Scheduler observeScheduler();

    /**
     * Provide the <b>subscribing</b> scheduler. Used to trigger/subscribe observers
     * @return Scheduler to subscribe to values
     */
    Scheduler subscribeScheduler();


    /**
     * Generic-type transformer providing async transformations to schedulers.
     */
    <T> SingleTransformer<T, T> singleTransformer();

    /**
     * Generic-type transformer providing async transformations to schedulers.
     */
    <T> ObservableTransformer<T, T> observableTransformer();


    /**
     * Type-independent-type transformer providing async transformations to schedulers.
     */
    CompletableTransformer completableTransformer();


    /**
     * Every transformer pairs backgroundScheduler with AndroidSchedulers.mainThread(), the same scheduler
     * observeScheduler() returns, so streams from either path end up on one scheduler.
     */
    AppSchedulers productionSchedulers = new AppSchedulers() {
        @Override
        public Scheduler observeScheduler() {
            return AndroidSchedulers.mainThread();
        }

        @Override
        public Scheduler subscribeScheduler() {
            // Interface fields are static and final, so every caller shares this one
            // backgroundScheduler.
            return backgroundScheduler;
        }

        @Override
        public <T> SingleTransformer<T, T> singleTransformer() {
            return str -> singleSchedule(str);
        }

        @Override
        public <T> ObservableTransformer<T, T> observableTransformer() {
            return str -> flowableSchedule(str);
        }

        @Override
        public CompletableTransformer completableTransformer() {
            return str -> maybeSchedule(str);
        }


        private <T> SingleSource<T> singleSchedule(Single<T> completable) {
            return completable.subscribeOn(backgroundScheduler).observeOn(AndroidSchedulers.mainThread());
        }

        private <T> ObservableSource<T> flowableSchedule(Observable<T> completable) {
            return completable.subscribeOn(backgroundScheduler).observeOn(AndroidSchedulers.mainThread());
        }

        private CompletableSource maybeSchedule(Completable completable) {
            return completable.subscribeOn(backgroundScheduler).observeOn(AndroidSchedulers.mainThread());
        }
    };

    /**
     * One trampoline scheduler instance serves as both the subscribe and the observe scheduler.
     */
    AppSchedulers immediateSchedulers = new AppSchedulers() {
        Scheduler immediateScheduler = Schedulers.trampoline();

        @Override
        public Scheduler observeScheduler() {
            return immediateScheduler;
        }

        @Override
        public Scheduler subscribeScheduler() {
            return immediateScheduler;
        }

        @Override
        public SingleTransformer singleTransformer() {
            // The transformers return their input unchanged, so no scheduler is applied; work
            // stays wherever the stream already runs.
            return str -> singleIdentity(str);
        }

        @Override
        public <T> ObservableTransformer<T, T> observableTransformer() {
            return str -> flowableIdentity(str);
        }

        @Override
        public CompletableTransformer completableTransformer() {
            return str -> maybeIdentity(str);
        }

        private SingleSource singleIdentity(Single completable) {
            return completable;
        }

        private ObservableSource flowableIdentity(Observable completable) {
            return completable;
        }

        private CompletableSource maybeIdentity(Completable completable) {
            return completable;
        }
    };
}
