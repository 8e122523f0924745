package app.formfields;

import fi.a_2;

/**
 * Only the factory is a singleton. Each get() returns a new ActivityNavigator.
 */
public final class NavigatorFactory implements a_2<ActivityNavigator> {
    private static final NavigatorFactory INSTANCE = new NavigatorFactory();

    public static NavigatorFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public ActivityNavigator get() {
        return new ActivityNavigator();
    }
}
