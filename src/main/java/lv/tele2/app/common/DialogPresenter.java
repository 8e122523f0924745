/*
 * Keeps at most one message or error dialog and a separate loader popup for a Context. It builds
 * dialogs with Tele2Dialog.Builder and takes texts from the injected StringResources, or from the
 * Context when that is missing. Each show method dismisses the held dialog before storing the new
 * one, so dialogs replace each other instead of stacking.
 */
package lv.tele2.app.common;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import androidx.annotation.Nullable;

import com.npdconcept.android.tele2.postpaid.R;

import app.events2.PopupDialog;
import app.language.StringResources;

import javax.inject.Inject;

import lv.tele2.app.Tele2App;
import lv.tele2.app.main.overview.credit.WheelSpinnerDialog;
import lv.tele2.app.utils.DialogController;

public class DialogPresenter implements DialogController {

    /**
     * The message or error dialog currently held; null after dismissDialog.
     */
    private Tele2Dialog dialog;
    /**
     * Loader popup tracked apart from dialog; dismissDialog leaves it open and only dismissAll
     * closes it.
     */
    private @Nullable PopupDialog loaderDialog;

    private final Context context;

    @Inject
    public StringResources stringProvider;

    public DialogPresenter(Context context) {
        this.context = context;

        Tele2App.getAppComponent(context).inject(DialogPresenter.this);
    }

    @Nullable
    public Tele2Dialog getDialog() {
        return dialog;
    }

    @Override
    public void setDialog(Tele2Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void setDialog(WheelSpinnerDialog dialog) {
    }

    @Override
    public void setDialog(PopupDialog dialog) {
        loaderDialog = dialog;
    }


    @Override
    public void showMessage(String message) {
        // Closing the previous dialog before the field is overwritten keeps it from staying on
        // screen with no reference left to dismiss it.
        dismissDialog();
        dialog = new Tele2Dialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(getString(R.string.close), d -> onOkClicked(d))
                .create();
    }

    /**
     * The Settings button opens the system settings and keeps this dialog held; only the Close
     * button dismisses it.
     */
    public void showNetworkError() {
        dismissDialog();

        dialog = new Tele2Dialog.Builder(context)
                .setTitle(getString(R.string.dialog_error_title))
                .setMessage(getString(R.string.error_network_generic))
                .setPositiveButton(getString(R.string.button_settings), d -> onSettingsClicked(d))
                .setNegativeButton(getString(R.string.close), d -> onCloseClicked(d))
                .setError(true)
                .create();
    }

    public void showNonCancelableError(String message) {
        showErrorDialog(message, false);
    }

    public void showCancelableError(String message) {
        showErrorDialog(message, true);
    }

    /**
     * dismissIsPossible is passed as the second flag of setErrorAndShakeInfo and as the cancelable
     * setting. The non-cancelable and cancelable variants differ only in that flag.
     */
    private void showErrorDialog(String message, boolean dismissIsPossible) {
        dismissDialog();

        dialog = new Tele2Dialog.Builder(context)
                .setTitle(getString(R.string.dialog_error_title))
                .setMessage(message)
                .setNegativeButton(getString(R.string.close), d -> onErrorCloseClicked(d))
                .setErrorAndShakeInfo(true, dismissIsPossible)
                .setCancelable(dismissIsPossible)
                .create();
    }

    private String getString(int resId) {
        // Uses the injected StringResources when injection set it, otherwise the Context's own
        // resources.
        return stringProvider != null ? stringProvider.getString(resId) : context.getString(resId);
    }

    @Override
    public void dismissDialog() {
        // The null check turns a second call, or a call before any dialog was stored, into a
        // no-op.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public void dismissAll() {
        // Clears the dialog first and the loader popup last, so both fields end up null.
        dismissDialog();
        clearState();
        dismissLoader();
    }

    private void clearState() {
    }

    private void dismissLoader() {
        if (loaderDialog != null) {
            loaderDialog.dismiss();
            loaderDialog = null;
        }
    }

    private void onCloseClicked(Tele2Dialog dialog) {
        dismissDialog();
    }

    private void onErrorCloseClicked(Tele2Dialog dialog) {
        dismissDialog();
    }

    private void onOkClicked(Tele2Dialog dialog) {
        dismissDialog();
    }

    private void onSettingsClicked(Tele2Dialog dialog) {
        // Starts the settings screen without dismissing, so the error dialog is still held when
        // the user comes back.
        context.startActivity(new Intent(Settings.ACTION_SETTINGS));
    }
}
