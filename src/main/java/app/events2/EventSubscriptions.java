/*
 * Turns the shared RxBus event stream into one subscription per event type, each running the
 * caller's Callback on the Android main thread. Each method returns the Disposable that the caller
 * has to dispose to stop the callbacks. Refresh and tick events are debounced by one second, so a
 * burst of them yields a single call once the bus has been quiet for a second.
 */
package app.events2;

import events.RefreshEvent;
import events.SelectEvent;
import events.TickEvent;

import io.reactivex.disposables.Disposable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

import lv.tele2.app.utils.RxBus;

import timber.log.Timber;

public class EventSubscriptions {
    public static Disposable subscribeToRefresh(Callback callback) {
        return RxBus.getInstance()
                .events()
                .filter(o -> o instanceof RefreshEvent)
                .debounce(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> callback.call(), Timber::d);
    }

    /**
     * Unlike refresh and tick, select events are not debounced, so every select event on the bus
     * triggers its own callback.
     */
    public static Disposable subscribeToSelect(Callback callback) {
        return RxBus.getInstance()
                .events()
                .filter(o -> o instanceof SelectEvent)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> callback.call());
    }

    public static Disposable subscribeToTick(Callback callback) {
        return RxBus.getInstance()
                .events()
                .filter(o -> o instanceof TickEvent)
                .debounce(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> callback.call(), Timber::d);
    }

    public interface Callback {
        void call();
    }
}
