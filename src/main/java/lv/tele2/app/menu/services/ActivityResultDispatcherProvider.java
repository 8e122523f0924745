/*
 * Provider with one shared instance whose get() builds a new, empty result dispatcher on each
 * call, so dispatch state is not shared through it.
 */
package lv.tele2.app.menu.services;

public final class ActivityResultDispatcherProvider implements javax.inject.Provider<ActivityResultDispatcher> {
    private static final ActivityResultDispatcherProvider INSTANCE = new ActivityResultDispatcherProvider();

    public static ActivityResultDispatcherProvider getInstance() {
        return INSTANCE;
    }

    @Override
    public ActivityResultDispatcher get() {
        return new ActivityResultDispatcher();
    }
}
