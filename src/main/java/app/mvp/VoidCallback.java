package app.mvp;

/**
 * A callback for some action
 */
public interface VoidCallback {
    /**
     * On action completed
     */
    void onComplete();
}
