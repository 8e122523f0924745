package lv.tele2.app.utils;

import app.events2.PopupDialog;

import lv.tele2.app.common.Tele2Dialog;
import lv.tele2.app.main.overview.credit.WheelSpinnerDialog;

/**
 * Calls a screen receives from its presenter and its host: window set-up, dialogs, messages,
 * loading and pause/resume. BaseFrameView passes each one on to the activity hosting it; a
 * screen without such a host (a controller) ignores the ones it does not override.
 */
public interface ViewCallbacks {

    void setupWindow();

    void clearDialogs();

    void showLoading();

    void setDialog(Tele2Dialog dialog);

    default void setDialog(PopupDialog dialog) {
    }

    default void setDialog(WheelSpinnerDialog dialog) {
    }

    default void showMessage(String message) {
    }

    default void onPause() {
    }

    default void onResume() {
    }
}
