package lv.tele2.app.utils;

import io.reactivex.disposables.Disposable;

/**
 * Ends a subscription that may not have started: a null or already disposed one is left alone.
 */
public final class DisposableUtils {

    private DisposableUtils() {
    }

    public static void dispose(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
