package lv.tele2.app.base;

import app.events2.ProgressDialog;

import lv.tele2.app.common.DialogPresenter;

/**
 * The dialogs, loading indicator and show/hide calls an activity offers the controllers it hosts
 * (BaseController and BaseDialogController reach them through their activity).
 */
public interface HostCallbacks {

    DialogPresenter getTele2Dialogs();

    ProgressDialog getLoadingIndicator();

    void onHide();

    void onShow();
}
