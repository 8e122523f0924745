package mvp;

import app.events2.ProgressDialog;
import app.mvp.BaseView;
import app.mvp.ViewContract;
import lv.tele2.app.common.Tele2Dialog;
import lv.tele2.app.utils.WindowUtils;
import app.events2.PopupDialog;
import lv.tele2.app.main.overview.credit.WheelSpinnerDialog;
import lv.tele2.app.base.HostCallbacks;
import lv.tele2.app.base.IBaseActivity;
import lv.tele2.app.common.DialogPresenter;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import lv.tele2.app.networking.exceptions.AuthException;
import lv.tele2.app.utils.ErrorHandler;

/**
 * Base of the app's activities: injection before super.onCreate, the loading hooks, the error
 * dialog and the handling of errors that concern the whole app (an expired session).
 */
public abstract class BaseActivity extends AppCompatActivity implements ErrorHandler, IBaseActivity, HostCallbacks, ViewContract {

    /**
     * Set by subclasses while they are shown (FailureActivity: from onCreate until onDestroy).
     */
    protected boolean isActive;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private AlertDialog errorDialog;

    private DialogPresenter tele2Dialogs;

    private ProgressDialog loadingIndicator;

    /**
     * Fills the activity's fields from the app component. Runs before super.onCreate, so the
     * fields are set before any fragment or controller is restored.
     */
    protected abstract void injectDependencies();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        injectDependencies();
        super.onCreate(savedInstanceState);
    }

    /**
     * Dismisses the dialog this class shows. Subclasses with dialogs of their own also dismiss
     * those.
     */
    public void clearDialogs() {
        if (errorDialog != null) {
            errorDialog.dismiss();
            errorDialog = null;
        }
    }

    /**
     * Loading hooks: activities with a loading view override these.
     */
    public void showLoading() {
    }

    public void hideLoading() {
    }

    public void showLoadingDelayed() {
        handler.postDelayed(this::showLoading, 500);
    }

    public void hideLoadingDelayed() {
        handler.postDelayed(this::hideLoading, 1000);
    }

    /**
     * Shows the message in a dialog, unless handleGlobalError has taken the error.
     */
    public boolean showError(Throwable throwable, String message) {
        if (handleGlobalError(throwable)) {
            return true;
        }
        clearDialogs();
        errorDialog = new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
        return true;
    }

    @Override
    public void reportError(Throwable throwable, String message) {
        showError(throwable, message);
    }

    /**
     * A controller's error goes the way the activity's own does.
     */
    @Override
    public boolean handleErrorWithView(BaseView view, Throwable throwable, String message) {
        return showError(throwable, message);
    }

    /**
     * The dialogs of the controllers this activity hosts, made on first use.
     */
    @Override
    public DialogPresenter getTele2Dialogs() {
        if (tele2Dialogs == null) {
            tele2Dialogs = new DialogPresenter(this);
        }
        return tele2Dialogs;
    }

    @Override
    public ProgressDialog getLoadingIndicator() {
        if (loadingIndicator == null) {
            loadingIndicator = new ProgressDialog(this);
        }
        return loadingIndicator;
    }

    /**
     * Show/hide hooks of the hosted controllers: nothing to do at the activity level.
     */
    @Override
    public void onHide() {
    }

    @Override
    public void onShow() {
    }

    /**
     * The activity as the host (ViewContract) of the views it shows: their errors, dialogs and
     * window set-up go through the activity's own.
     */
    @Override
    public void showError(BaseView view, Throwable throwable, String message) {
        showError(throwable, message);
    }

    @Override
    public void onFatalError(Throwable throwable, String message) {
        showError(throwable, message);
    }

    @Override
    public void dismissDialogs() {
        clearDialogs();
    }

    @Override
    public void setupWindow() {
        WindowUtils.INSTANCE.setupWindow(getWindow());
    }

    @Override
    public void setDialog(Tele2Dialog dialog) {
        getTele2Dialogs().setDialog(dialog);
    }

    @Override
    public void setDialog(PopupDialog dialog) {
        getTele2Dialogs().setDialog(dialog);
    }

    @Override
    public void setDialog(WheelSpinnerDialog dialog) {
        getTele2Dialogs().setDialog(dialog);
    }

    /**
     * Also the views' host hook (ViewContract): a view that detaches while the activity is destroyed
     * (a recreation) calls it after the activity's own pause, which must not run again then.
     */
    @Override
    public void onPause() {
        if (!isDestroyed()) {
            super.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * An expired session (AuthException, thrown after AuthInterceptor has logged the user out)
     * starts the app again from its launcher, which opens log in. Returns true when the error
     * was handled here.
     */
    public boolean handleGlobalError(Throwable throwable) {
        if (throwable instanceof AuthException) {
            Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
            return true;
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        clearDialogs();
        super.onDestroy();
    }
}
