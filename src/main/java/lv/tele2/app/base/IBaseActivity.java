package lv.tele2.app.base;

import app.mvp.BaseView;

/**
 * What a controller asks of the activity hosting it when it cannot show an error itself
 * (BaseController and BaseDialogController cast their activity to this).
 */
public interface IBaseActivity {

    /**
     * Shows the error for the given view; returns whether it was handled.
     */
    boolean handleErrorWithView(BaseView view, Throwable throwable, String message);
}
