/*
 * Hosts the login screens in a Conductor router and picks the first screen from the launch intent.
 * A boolean extra selects the manual-login form, a deep link with the manst2 scheme selects the
 * e-signature screen, and anything else shows the main login controller. On every start the
 * activity asks the update checker whether a forced update is needed and opens the failure
 * activity if so; that subscription is disposed on stop. Server errors are shown as a pushed
 * failure screen. On Android 13 and later it asks once for notification permission.
 */
package lv.tele2.app.auth;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.core.content.pm.ShortcutManagerCompat;

import app.prefs2.AppPreferences;
import appupdate.AppUpdateChecker;
import io.reactivex.disposables.Disposable;
import app.externalauth.ESignatureFragment;
import app.di.factories.LoginActivityHolder;
import app.auth.login.LoginFlow;
import app.auth.login.LoginFragment;
import mvp.BaseActivity;
import io.reactivex.MaybeObserver;
import app.update.UpdateCause;
import app.login.LoginMainController;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bluelinelabs.conductor.ChangeHandlerFrameLayout;
import com.bluelinelabs.conductor.Conductor;
import com.bluelinelabs.conductor.Router;
import com.bluelinelabs.conductor.RouterTransaction;
import com.npdconcept.android.tele2.postpaid.R;

import lv.tele2.app.Tele2App;
import lv.tele2.app.failure.FailureActivity;
import lv.tele2.app.failure.ServerFailureScreen;
import lv.tele2.app.networking.exceptions.ServerException;
import lv.tele2.app.utils.DisposableUtils;
import lv.tele2.app.utils.FormatUtils;
import lv.tele2.app.utils.RouterFactory;

import timber.log.Timber;

public class LoginActivity extends BaseActivity {

    /**
     * Used only to ask whether a forced update is needed, in observeLoginState.
     */
    AppUpdateChecker authRepository;

    AppPreferences settings;

    @BindView(R.id.changeHandler)
    ChangeHandlerFrameLayout changeHandler;

    /**
     * Holds the current update-check subscription; set in onSubscribe and disposed in onStop.
     */
    Disposable disposable;

    private Router router;
    /**
     * Intent extra key; when its value is true, the manual login form becomes the first screen.
     */
    public static String initializeManualLoginExtra = "key_initialize_manual_login";

    @Override
    protected void injectDependencies() {
        // Builds a login subgraph from the app component, with a holder wrapping this activity,
        // and fills this activity's fields.
        Tele2App.getAppComponent(this)
                .loginActivityComponent(new LoginActivityHolder(this))
                .inject(this);
    }

    /**
     * The Maybe may complete empty or emit a Boolean. Only true opens the force-update screen;
     * false or empty completion does nothing, and errors are only logged.
     */
    private void observeLoginState() {
        authRepository.checkIfUpdateNeeded()
                .subscribe(new MaybeObserver<Boolean>() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSuccess(Boolean result) {
                        if (result) {
                            LoginActivity.this.openForceUpdateScreen();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.w(e);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so onStop can cancel the check if it is still running.
                        disposable = d;
                    }

                });
    }

    @Override
    public boolean showError(Throwable error, String errorMessage) {
        // A ServerException is answered by stacking a ServerFailureScreen and reporting the error
        // as handled; any other error goes to the base activity.
        if (error instanceof ServerException) {
            router.pushController(RouterFactory.createStackedRouter(new ServerFailureScreen()));
            return true;
        }
        return super.showError(error, errorMessage);
    }

    @Override
    public void onBackPressed() {
        // Give precedence to controllers back navigation handler
        if (!router.handleBack()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears the app's dynamic launcher shortcuts every time the login screen is created.
        ShortcutManagerCompat.removeAllDynamicShortcuts(this);
        setContentView(R.layout.activity_content);
        // Views must be bound before the router is attached, because the router needs
        // changeHandler.
        ButterKnife.bind(this);

        // Passing savedInstanceState lets Conductor restore the controller stack after recreation.
        router = Conductor.attachRouter(this, changeHandler, savedInstanceState);
        boolean initializeManualLogin = getIntent().getBooleanExtra(initializeManualLoginExtra, false);
        // A root is set only on first creation; after recreation the restored stack is kept and
        // the intent is not read again.
        if (!router.hasRootController()) {
            setupInitialScreen(initializeManualLogin);
        }
        // The POST_NOTIFICATIONS runtime permission exists only from API 33.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requestNotificationPermission();
        }
    }

    private void setupInitialScreen(boolean initializeManualLogin) {
        if (initializeManualLogin) {
            router.setRoot(RouterTransaction.with(new LoginFragment(LoginFlow.PREFILL_IF_SAVED)));
        } else {
            Uri data = getIntent().getData();
            if (isManualDeepLink(data)) {
                router.setRoot(RouterTransaction.with(new ESignatureFragment(data)));
            } else {
                router.setRoot(RouterTransaction.with(new LoginMainController()));
            }
        }
    }

    /**
     * Returns false for a null Uri or a missing scheme; otherwise it compares the scheme exactly,
     * case included.
     */
    private boolean isManualDeepLink(Uri data) {
        return data != null && data.getScheme() != null && data.getScheme().equals("manst2");
    }

    /**
     * Starts FailureActivity with the FORCE_UPDATE cause, without finishing this activity.
     */
    private void openForceUpdateScreen() {
        Intent intent = FailureActivity.newIntent(this, UpdateCause.FORCE_UPDATE);
        startActivity(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Subscribes on every start, paired with the disposal in onStop.
        observeLoginState();
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, LoginActivity.class);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancels any update check still running, so its callback cannot open the update screen
        // after the activity has stopped.
        DisposableUtils.dispose(disposable);
    }

    public void requestNotificationPermission() {
        // Asks at most once, as tracked by the saved flag, and only while the permission is denied
        // (-1 is PackageManager.PERMISSION_DENIED). The flag is set right after the request,
        // whatever the user answers.
        if (!settings.isNotificationPermissionRequested() && checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) == -1) {
            FormatUtils.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS});
            settings.setNotificationPermissionRequested(true);
        }
    }
}
