package environment;

/**
 * Process-wide switch of the app's runtime environment; start-up turns it on.
 */
public final class AppEnvironmentImpl {

    private static final AppEnvironmentImpl INSTANCE = new AppEnvironmentImpl();

    private volatile boolean enabled;

    private AppEnvironmentImpl() {
    }

    public static AppEnvironmentImpl getInstance() {
        return INSTANCE;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
