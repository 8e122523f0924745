package app.mvp;

/**
 * A callback with a boolean result
 */
public interface BooleanCallback {
    /**
     * Receives the boolean outcome of the action.
     */
    void onResult(boolean result);
}
