package app.mvp;

import lv.tele2.app.common.DialogPresenter;
import lv.tele2.app.utils.Listener;
import lv.tele2.app.utils.ViewCallbacks;

/**
 * UI controller
 */
public interface BaseView extends ViewCallbacks, Listener {

    /**
     * BaseFrameView sends fatal errors here, passing itself as the view.
     */
    void showError(BaseView view, Throwable throwable, String message);

    /**
     * Get a string from the string table
     * @param id resource id
     * @return string
     */
    String getString(int id);

    void dismissDialogs();

    void onFatalError(final Throwable throwable, final String message);

    /**
     * BaseFrameView.showError returns this result unchanged.
     */
    boolean handleErrorWithView(BaseView view, Throwable throwable, String message);

    /**
     * Hide a progress indicator
     */
    void hideLoading();

    /**
     * Display an error
     * @param throwable exception
     * @param stringMessage string with error message
     */
    boolean showError(Throwable throwable, String stringMessage);

    DialogPresenter getTele2Dialogs();
}
