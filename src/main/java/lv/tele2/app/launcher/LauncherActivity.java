/*
 * Start-up screen that shows a loading view, passes the launch Intent to a deeplink handler, and
 * lets sessionListener choose where to go next. sessionListener is attached and refreshed in
 * onStart and detached in onStop. It answers through the LoadingScreen methods. Several of these
 * open another activity (main, onboarding, login, biometric auth) and finish this one, while two
 * start FailureActivity with a force-update or a server cause. One dialog field is kept, so
 * showing a dialog first dismisses the one before it.
 */
package lv.tele2.app.launcher;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import app.account.AccountStore;
import app.auth.request.LauncherPresenter;
import app.auth.request.LoadingScreen;

import com.npdconcept.android.tele2.postpaid.R;

import app.binding.LauncherBinding;
import deeplink.DeeplinkActionScheduler;
import deeplink.DeeplinkHandler;
import app.language.StringResources;
import lv.tele2.app.Tele2App;
import lv.tele2.app.auth.loading.LoadingView;
import lv.tele2.app.common.Tele2Dialog;
import lv.tele2.app.failure.FailureActivity;
import mvp.BaseActivity;
import app.formfields.ActivityNavigator;
import app.rx.AppSchedulers;
import app.update.UpdateCause;

public class LauncherActivity extends BaseActivity implements LoadingScreen {

    private LauncherBinding binding;

    StringResources settingsStore;
    LauncherPresenter sessionListener;
    ActivityNavigator navigator;

    AccountStore resourceProvider;
    AppSchedulers eventTracker;

    DeeplinkActionScheduler presenter;

    private DeeplinkHandler intentRouter;

    @Override
    protected void injectDependencies() {
        Tele2App.getAppComponent(this)
                .inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LauncherBinding.inflate(getLayoutInflater(), null, false);
        setContentView(binding.getRoot());
        // The handler is built from three injected fields, so it must be created after injection
        // has filled them.
        this.intentRouter = new DeeplinkHandler(
                DeeplinkHandler.HandleFactory.createHandles(
                        navigator, resourceProvider),
                presenter);
        handleDeepLink();
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    private void handleDeepLink() {
        // Every launch Intent goes to the handler first. After that, a data URI with scheme
        // "manst2" also opens login with that URI, and a launch without data stops here.
        intentRouter.handleIntent(getIntent());
        if (getIntent().getData() == null)
            return;
        final Uri data = getIntent().getData();
        if (data.getScheme().equals("manst2")) {
            navigator.openLoginWithUri(this, data);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The view is attached before refresh so that refresh results can reach it. onStop undoes
        // this by passing null.
        sessionListener.attachView(this);
        sessionListener.refresh();
    }

    @Override
    public void showEmptyState() {
        clearDialogs();
        // The built dialog is kept in the dialog field so clearDialogs can dismiss it later.
        // Settings opens the system settings screen and close finishes this activity.
        dialog = new Tele2Dialog.Builder(this)
                .setTitle(getString(R.string.dialog_error_title))
                .setMessage(getString(R.string.error_network_generic))
                .setPositiveButton(getString(R.string.button_settings), this::openSettings)
                .setNegativeButton(getString(R.string.close), this::onCloseNetworkDialog)
                .setError(true)
                .create();
    }

    @Override
    public void hideContent() {
        // Starts the force-update failure flow without finishing this activity.
        startActivity(FailureActivity.newIntent(this, UpdateCause.FORCE_UPDATE));
    }

    @Override
    public void showContent() {
        binding.loadingView.showLoading();
    }

    private void openSettings(Tele2Dialog dialog) {
        startActivity(new Intent(Settings.ACTION_SETTINGS));
    }

    private void onCloseNetworkDialog(Tele2Dialog dialog) {
        finish();
    }

    @Override
    public void showRetry() {
        // The launch extras are passed on, so the main screen gets the same data this launch
        // received.
        navigator.openMainActivity(this, getIntent().getExtras());
        finish();
    }

    @Override
    public void hideRetry() {
        navigator.openOnboarding(this);
        finish();
    }

    @Override
    public void showSpinner() {
        navigator.openLoginWithExtras(this, getIntent().getExtras());
        finish();
    }

    @Override
    public void showMessage(String message) {
        clearDialogs();
        dialog = new Tele2Dialog.Builder(this)
                .setCancelable(false)
                .setMessage(message)
                .setNegativeButton(getString(R.string.close), this::onCloseDialog)
                .create();
    }

    @Override
    public void openBioAuth() {
        navigator.openBioAuth(this);
        finish();
    }

    @Override
    public void setLoadingState(LoadingView.OnAnimationEndListener listener) {
        // The presenter's listener is passed to the loading view, which calls it when its hide
        // animation ends.
        binding.loadingView.hideWithListener(listener);
    }

    @Override
    public void hideSpinner() {
        // Starts the server-failure flow and leaves this activity open behind it.
        startActivity(FailureActivity.newIntent(this, UpdateCause.SERVER));
    }

    private void onCloseDialog(Tele2Dialog dialog) {
        finish();
    }

    private Tele2Dialog dialog;

    @Override
    public void clearDialogs() {
        // The base class's dialogs are cleared first, then the one held here. Setting the field to
        // null makes a repeated call do nothing.
        super.clearDialogs();

        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Passing null detaches this view, pairing with the attachView call in onStart. Dialogs
        // are then cleared so none stays up while the activity is stopped.
        sessionListener.attachView(null);
        clearDialogs();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The binding is dropped so this field no longer holds the destroyed activity's views.
        binding = null;
    }
}
