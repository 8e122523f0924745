package lv.tele2.app.utils;

import app.events2.PopupDialog;

import lv.tele2.app.common.Tele2Dialog;
import lv.tele2.app.main.overview.credit.WheelSpinnerDialog;

/**
 * Keeps the dialogs a screen shows, so they can be replaced and dismissed together
 * (implemented by DialogPresenter).
 */
public interface DialogController {

    void setDialog(Tele2Dialog dialog);

    void setDialog(WheelSpinnerDialog dialog);

    void setDialog(PopupDialog dialog);

    void showMessage(String message);

    void dismissDialog();

    void dismissAll();
}
