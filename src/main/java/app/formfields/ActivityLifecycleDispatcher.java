/*
 * Relays activity resume and pause events from the Application to its own listeners. The callback
 * object only takes effect after register() and stops after unregister(). Listeners are called in
 * the order they were added, for every activity in the app, and the other lifecycle events are
 * ignored.
 */
package app.formfields;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class ActivityLifecycleDispatcher {

    private final Application application;
    /**
     * A plain ArrayList: the same listener added twice is called twice, and remove takes out only
     * the first match.
     */
    private final List<LifecycleListener> listeners = new ArrayList<>();

    public ActivityLifecycleDispatcher(Application application) {
        this.application = application;
    }

    public void register() {
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    public void unregister() {
        application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    /**
     * Adds a listener.<br/>
     * Caution: Do not forget to remove the listeners, otherwise it can lead to memory leaks!
     */
    public void addListener(LifecycleListener listener) {
        listeners.add(listener);
    }

    /**
     * Removes a previously added listener.
     */
    public void removeListener(LifecycleListener listener) {
        listeners.remove(listener);
    }

    /**
     * One callback instance is created per dispatcher, so unregister removes the exact object that
     * register added.
     */
    private final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Listeners must not add or remove listeners inside this call, since changing the
            // ArrayList during the for-each throws ConcurrentModificationException.
            for (LifecycleListener item : listeners) {
                item.onActivityResumed(activity);
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            for (LifecycleListener item : listeners) {
                item.onActivityPaused(activity);
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };

    /**
     * Receives only resume and pause; the other lifecycle events have no counterpart here.
     */
    public interface LifecycleListener {
        void onActivityResumed(Activity activity);
        void onActivityPaused(Activity activity);
    }

}
