package app.rx;

import bh.a0_2;
import bh.b0_2;
import bh.b_2;
import bh.f_2;
import bh.g_2;
import bh.r_2;
import bh.s_2;
import bh.t_2;
import bh.v_2;
import bh.w_2;

import ci.a_2;

/**
 * Provides different schedulers <b>specific to App</b> for different aspects of the App seen from a Reactive flow control aspect.
 */
public interface AppSchedulers {

    /**
     * Scheduler that is dedicated to allow application to perform background work asynchronously.
     */
    v_2 backgroundScheduler = a_2.b();

    /**
     * Scheduler which <b>observes</b> values.
     * @return Scheduler to observe values
     */
    v_2 observeScheduler();

    /**
     * Provide the <b>subscribing</b> scheduler. Used to trigger/subscribe observers
     * @return Scheduler to subscribe to values
     */
    v_2 subscribeScheduler();


    /**
     * Generic-type transformer providing async transformations to schedulers.
     */
    <T> b0_2<T, T> singleTransformer();

    /**
     * Generic-type transformer providing async transformations to schedulers.
     */
    <T> t_2<T, T> flowableTransformer();


    /**
     * Type-independent-type transformer providing async transformations to schedulers.
     */
    g_2 completableTransformer();


    /**
     * Every transformer pairs backgroundScheduler with eh.a_2.a(), the same scheduler
     * observeScheduler() returns, so streams from either path end up on one scheduler.
     */
    AppSchedulers productionSchedulers = new AppSchedulers() {
        @Override
        public v_2 observeScheduler() {
            return eh.a_2.a();
        }

        @Override
        public v_2 subscribeScheduler() {
            // Interface fields are static and final, so every caller shares this one
            // backgroundScheduler.
            return backgroundScheduler;
        }

        @Override
        public <T> b0_2<T, T> singleTransformer() {
            return str -> singleSchedule(str);
        }

        @Override
        public <T> t_2<T, T> flowableTransformer() {
            return str -> flowableSchedule(str);
        }

        @Override
        public g_2 completableTransformer() {
            return str -> maybeSchedule(str);
        }


        private <T> a0_2<T> singleSchedule(w_2<T> completable) {
            return completable.G(backgroundScheduler).A(eh.a_2.a());
        }

        private <T> s_2<T> flowableSchedule(r_2<T> completable) {
            return completable.d0(backgroundScheduler).R(eh.a_2.a());
        }

        private f_2 maybeSchedule(b_2 completable) {
            return completable.G(backgroundScheduler).y(eh.a_2.a());
        }
    };

    /**
     * One ci.b_2 instance serves as both the subscribe and the observe scheduler.
     */
    AppSchedulers immediateSchedulers = new AppSchedulers() {
        ci.b_2 immediateScheduler = new ci.b_2();

        @Override
        public v_2 observeScheduler() {
            return immediateScheduler;
        }

        @Override
        public v_2 subscribeScheduler() {
            return immediateScheduler;
        }

        @Override
        public b0_2 singleTransformer() {
            // The transformers return their input unchanged, so no scheduler is applied; work
            // stays wherever the stream already runs.
            return str -> singleIdentity(str);
        }

        @Override
        public <T> t_2<T, T> flowableTransformer() {
            return str -> flowableIdentity(str);
        }

        @Override
        public g_2 completableTransformer() {
            return str -> maybeIdentity(str);
        }

        private a0_2 singleIdentity(w_2 completable) {
            return completable;
        }

        private s_2 flowableIdentity(r_2 completable) {
            return completable;
        }

        private f_2 maybeIdentity(b_2 completable) {
            return completable;
        }
    };
}
