package mvp;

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
public abstract class BaseActivity extends AppCompatActivity implements ErrorHandler {

    /**
     * Set by subclasses while they are shown (FailureActivity: from onCreate until onDestroy).
     */
    protected boolean isActive;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private AlertDialog errorDialog;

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
