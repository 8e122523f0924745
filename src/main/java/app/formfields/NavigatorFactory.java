/*
 * Dagger factory that always returns the same shared instance and builds a new ActivityNavigator
 * on each get().
 */
package app.formfields;

import dagger.internal.Factory;

public final class NavigatorFactory implements Factory<ActivityNavigator> {
    private static final NavigatorFactory INSTANCE = new NavigatorFactory();

    public static NavigatorFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public ActivityNavigator get() {
        return new ActivityNavigator();
    }
}
