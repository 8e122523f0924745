/*
 * Hosts the signed-in app's screens: it inflates a layout, attaches a Conductor router whose root
 * HomeController is built from the launch intent's extras, and acts as the view for
 * SettingsPresenter. Between onStart and onStop the presenter is attached, app bus events are
 * forwarded to it and a force-update check runs. A process-wide lifecycle observer, registered in
 * onCreate and removed in onDestroy, reports app-level background and foreground moves to the
 * presenter. The activity also manages the loading overlay, permission requests and the launcher's
 * dynamic shortcuts.
 */
package lv.tele2.app.main;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.bluelinelabs.conductor.Conductor;
import com.bluelinelabs.conductor.Router;
import com.bluelinelabs.conductor.RouterTransaction;

import com.npdconcept.android.tele2.postpaid.R;

import app.di.factories.MainActivityHolder;

import app.home.HomeController;
import app.home.HomeDestination;
import app.home.HomeTab;

import app.events.LogoutEvent;
import app.events.LogoutType;
import app.events.PermissionsRequest;
import events.ResultListener;

import app.update.UpdateCause;

import app.shop.filters.ShopFiltersUseCase;

import app.services.SelectedFilters;

import appupdate.AppUpdateChecker;

import biometrics.BiometricLoginPolicy;

import app.prefs2.AppPreferences;

import app.settings.SettingsPresenter;
import settings.LogoutHandler;
import settings.SettingsView;

import mvp.BaseActivity;

import app.binding.MainActivityBinding;

import app.lock.AppLockCommunicator;
import app.lock.AppLockController;

import deeplink.DeeplinkAction;
import deeplink.DeeplinkActionEmpty;
import deeplink.DeeplinkActionScheduler;

import io.reactivex.disposables.Disposable;

import io.reactivex.MaybeObserver;

import lv.tele2.app.Tele2App;
import lv.tele2.app.failure.FailureActivity;
import lv.tele2.app.failure.ServerFailureScreen;
import lv.tele2.app.launcher.LauncherActivity;
import lv.tele2.app.ui.pin.BioAuthActivity;
import lv.tele2.app.utils.DisposableUtils;
import lv.tele2.app.utils.FormatUtils;
import lv.tele2.app.utils.RouterFactory;
import lv.tele2.app.utils.RxBus;

import timber.log.Timber;

public class MainActivity extends BaseActivity implements SettingsView, LifecycleObserver, AppLockCommunicator,
        LogoutHandler {
    /**
     * Filled in through MainActivityInjector, which is why these fields are package-private rather
     * than private.
     */
    SettingsPresenter presenter;
    DeeplinkActionScheduler deepLinkFactory;
    AppUpdateChecker startupChecker;
    AppPreferences screenManager;
    BiometricLoginPolicy secureScreenPolicy;
    AppLockController appLock;

    private Disposable busSubscription;
    private Disposable checkSubscription;
    MainActivityBinding binding;

    /**
     * Set in onPause and cleared in onResume; showServerFailure reads it so that no failure screen
     * is pushed while the activity is in the background.
     */
    private boolean paused;

    private Router router;

    /**
     * Held in a field so that onPause can pass the same instance to removeCallbacks and cancel a
     * pending delayed reveal.
     */
    private final Runnable showContentRunnable = this::hideLoading;

    /**
     * Starts as an empty action so that onStop can call cancel even before onCreate assigns the
     * scheduled deep-link action.
     */
    private DeeplinkAction deepLinkHandle = new DeeplinkActionEmpty();

    @Override
    protected void injectDependencies() {
        Tele2App.getAppComponent(this)
                .plus(new MainActivityHolder(this))
                .inject(this);
    }

    @Override
    public void showLoading() {
        // binding is null once onDestroy has run, so late callers return before touching any view.
        if (binding == null) {
            return;
        }
        super.showLoading();
        binding.container.setVisibility(View.GONE);
        // Content is also made non-clickable so that it takes no touches while the loader covers
        // it.
        binding.container.setClickable(false);
        binding.loadingView.setVisibility(View.VISIBLE);
        binding.loadingView.showLoading();
    }

    private void revealContent() {
        showLoading();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        binding.container.setVisibility(View.VISIBLE);
        binding.loadingView.hideImmediately();
        binding.loadingView.setVisibility(View.GONE);
    }

    @Override
    public void hideLoadingDelayed() {
        // Shows the content one second from now unless onPause removes this callback first.
        binding.loadingView.postDelayed(showContentRunnable, 1000);
    }

    @Override
    public void showLoadingDelayed() {
        // After 500 ms this runs revealContent, which calls showLoading and so shows the loading
        // view.
        binding.loadingView.postDelayed(this::revealContent, 500);
    }

    @Override
    public void requestPermissions(String[] permissions) {
        FormatUtils.requestPermissions(this, permissions);
    }

    @Override
    public void requestStoragePermission(String[] permissions) {
        requestPermissions(permissions);
    }

    @Override
    public void setOwner(boolean isOwner) {
        // Changing the price plan is an owner action, so only owners get its shortcut.
        updateShortcuts(isOwner);
    }

    @Override
    public void showBiometricPrompt() {
        startActivity(new Intent(this, BioAuthActivity.class));
    }

    /**
     * The drawer's log-out button: a manual log-out goes out on the app bus.
     */
    @Override
    public void logout() {
        RxBus.getInstance().post(new LogoutEvent(LogoutType.MANUAL));
    }

    @Override
    public void openLauncher() {
        startActivity(new Intent(this, LauncherActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }

    /**
     * The app lock asks for biometric log-in again after time in the background.
     */
    @Override
    public void lockApp() {
        showBiometricPrompt();
    }

    @Override
    public void requestNotificationPermission() {
        // The preference flag is written as soon as the dialog is asked for, so the prompt appears
        // at most once for each stored preference set, whatever the user answers.
        if (!screenManager.isNotificationPermissionRequested() &&
                checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_DENIED) {
            requestPermissions(new String[]{Manifest.permission.POST_NOTIFICATIONS});
            screenManager.setNotificationPermissionRequested(true);
        }
    }

    @Override
    public void showServerFailure() {
        // Only one failure screen may be on the back stack; for example, with [Home,
        // ServerFailureScreen] a second failure pushes nothing.
        boolean anyMatch = router.getBackstack().stream()
                .anyMatch(MainActivity::isServerFailureScreen);
        if (!anyMatch && !paused) {
            router.pushController(RouterFactory.createStackedRouter(
                    new ServerFailureScreen()
            ));
        }
    }

    private static boolean isServerFailureScreen(RouterTransaction controller) {
        return controller.controller() instanceof ServerFailureScreen;
    }

    private void onBusEvent(Object ev) throws Exception {
        presenter.onEvent(ev);
    }

    private void openForceUpdateScreen() {
        startActivity(FailureActivity.newIntent(this, UpdateCause.FORCE_UPDATE));
    }

    private void subscribeForceUpdateCheck() {
        // The Disposable arrives in onSubscribe and is kept so that onStop can dispose of an
        // unfinished check; an empty result or an error leaves the user on the current screen.
        startupChecker.checkIfUpdateNeeded().subscribe(new MaybeObserver<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {
                checkSubscription = d;
            }

            @Override
            public void onSuccess(Boolean needUpdate) {
                if (needUpdate) {
                    openForceUpdateScreen();
                }
            }

            @Override
            public void onError(Throwable e) {
                Timber.w(e);
            }

            @Override
            public void onComplete() {
                // no op
            }
        });
    }

    /**
     * Turns intent extras into the HomeController's starting tab, destination, shop filters and
     * URL; extras are ignored when the router is restored from saved state.
     */
    private void handleDeepLink(Intent intent, Bundle savedInstanceState) {
        HomeTab open = null;
        HomeDestination navigate = null;
        String url = null;
        SelectedFilters eShop = null;
        boolean shouldOpenShopDeepLink = false;

        Bundle extras = intent.getExtras();
        if (extras != null) {
            if (extras.containsKey("open")) {
                // valueOf throws IllegalArgumentException when the extra is not an exact constant
                // name.
                open = HomeTab.valueOf(extras.get("open").toString());
            }
            if (extras.containsKey("navigate")) {
                navigate = HomeDestination.valueOf(extras.get("navigate").toString());
            }
            if (extras.containsKey("resource")) {
                // A recognised "resource" value overwrites any destination taken from "navigate";
                // an unknown value leaves it unchanged.
                if (extras.get("resource").equals("bucket")) {
                    navigate = HomeDestination.DATA_BUCKETS;
                } else if (extras.get("resource").equals("invoice")) {
                    navigate = HomeDestination.INVOICE;
                } else if (extras.get("resource").equals("nbo")) {
                    navigate = HomeDestination.CHANGE_PLAN;
                } else if (extras.get("resource").equals("tv")) {
                    navigate = HomeDestination.TV;
                } else if (extras.get("resource").equals("security")) {
                    navigate = HomeDestination.SECURITY;
                } else if (extras.get("resource").equals("marketing")) {
                    navigate = HomeDestination.MARKETING;
                } else if (extras.get("resource").equals("url")) {
                    navigate = HomeDestination.URL;
                }
            }
            if (extras.containsKey("url")) {
                url = extras.getString("url");
            }
            // An explicit "eShop" extra wins; only without one does a "resource" such as
            // "eShop..." get parsed as a filter query and force the STORE tab and ESHOP
            // destination.
            String eShopQuery = extras.getString("eShop");
            if (eShopQuery != null) {
                eShop = ShopFiltersUseCase.parseFilterQuery(eShopQuery);
            } else {
                String queryString = extras.getString("resource");
                if (queryString != null && queryString.startsWith("eShop")) {
                    eShop = ShopFiltersUseCase.parseFilterQuery(queryString);
                    open = HomeTab.STORE;
                    navigate = HomeDestination.ESHOP;
                    shouldOpenShopDeepLink = true;
                }
            }
        }

        // This must follow setContentView in onCreate, because the router needs binding.container
        // as its host.
        router = Conductor.attachRouter(this, binding.container, savedInstanceState);

        // the router already has a root controller when it is restored
        if (router.hasRootController()) {
            return;
        }

        router.setRoot(
                RouterTransaction.with(
                        new HomeController(open, navigate, eShop, shouldOpenShopDeepLink, url)
                )
        );
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, MainActivity.class);
    }

    public static Intent createOpenIntent(Context context, HomeTab tab) {
        // Both builders target LauncherActivity rather than this activity, using the same extra
        // keys that handleDeepLink reads, and the flags clear the existing task.
        Intent intent = new Intent(context, LauncherActivity.class);

        intent.setAction(Intent.ACTION_VIEW);
        intent.putExtra("open", tab.name());
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP |
                Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);

        return intent;
    }

    public static Intent createNavigateIntent(Context context, HomeDestination destination) {
        Intent intent = new Intent(context, LauncherActivity.class);

        intent.setAction(Intent.ACTION_VIEW);
        intent.putExtra("navigate", destination.name());
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP |
                Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);

        return intent;
    }

    @Override
    public void updateShortcuts(boolean isFixedVersion) {
        // Everything is removed first so that a later call with false drops a change-plan shortcut
        // pushed earlier.
        ShortcutManagerCompat.removeAllDynamicShortcuts(this);

        Intent serviceOpenServicesIntent = createOpenIntent(this, HomeTab.SERVICES);
        ShortcutInfoCompat openServicesShortcut = new ShortcutInfoCompat.Builder(this, "shortcut_services")
                .setRank(0)
                .setShortLabel(getString(R.string.quick_action_vas))
                .setIcon(IconCompat.createWithResource(this, R.drawable.ic_quick_action_services))
                .setIntent(serviceOpenServicesIntent)
                .build();

        Intent serviceOpenDiscountsIntent = createOpenIntent(this, HomeTab.MARKETING);
        ShortcutInfoCompat openDiscountsShortcut = new ShortcutInfoCompat.Builder(this, "shortcut_discounts")
                .setRank(1)
                .setShortLabel(getString(R.string.quick_action_discounts))
                .setIcon(IconCompat.createWithResource(this, R.drawable.ic_quick_action_discounts))
                .setIntent(serviceOpenDiscountsIntent)
                .build();

        Intent serviceOpenInvoiceIntent = createOpenIntent(this, HomeTab.INVOICE);
        // The deposit shortcut carries two extras: open=INVOICE for the tab and
        // navigate=PAY_DEPOSIT for the destination.
        serviceOpenInvoiceIntent.putExtra("navigate", HomeDestination.PAY_DEPOSIT.name());
        ShortcutInfoCompat openDepositShortcut = new ShortcutInfoCompat.Builder(this, "shortcut_deposit")
                .setRank(2)
                .setShortLabel(getString(R.string.quick_action_pay_more))
                .setIcon(IconCompat.createWithResource(this, R.drawable.ic_quick_action_pay))
                .setIntent(serviceOpenInvoiceIntent)
                .build();

        Intent serviceOpenChangePlanIntent = createNavigateIntent(this, HomeDestination.CHANGE_PLAN);
        ShortcutInfoCompat changePlanShortcutInfo = null;
        // The change-plan entry is built only when the flag is true and takes rank 3, after the
        // three fixed shortcuts at ranks 0 to 2.
        if (isFixedVersion) {
            changePlanShortcutInfo = new ShortcutInfoCompat.Builder(this, "change_plan")
                    .setRank(3)
                    .setShortLabel(getString(R.string.quick_action_change_plan))
                    .setIcon(IconCompat.createWithResource(this, R.drawable.ic_quick_action_change_plan))
                    .setIntent(serviceOpenChangePlanIntent)
                    .build();
        }

        ShortcutManagerCompat.pushDynamicShortcut(this, openServicesShortcut);
        ShortcutManagerCompat.pushDynamicShortcut(this, openDiscountsShortcut);
        ShortcutManagerCompat.pushDynamicShortcut(this, openDepositShortcut);

        if (changePlanShortcutInfo != null) {
            ShortcutManagerCompat.pushDynamicShortcut(this, changePlanShortcutInfo);
        }
    }

    /**
     * Fires when the whole process leaves the foreground, not when this activity alone stops.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onAppBackgrounded() {
        presenter.showBiometricPrompt();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onAppForegrounded() {
        presenter.showLoading();
    }

    @Override
    public void onBackPressed() {
        // Hands back to the default behaviour only when router.handleBack() returns false.
        if (!router.handleBack()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The secure flag is applied before any content is set, so when the policy is enabled the
        // window is never captured in screenshots.
        if (secureScreenPolicy.isEnabled()) {
            Window window = getWindow();
            window.setFlags(
                    WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE
            );
        }
        // Registering with the process lifecycle owner ties onAppBackgrounded and
        // onAppForegrounded to app-wide start and stop events.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        appLock.setCommunicator(this);

        binding = MainActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        handleDeepLink(getIntent(), savedInstanceState);
        Timber.d("deep link: try to execute with: %s", deepLinkFactory.toString());
        // The result is kept so that onStop can cancel the deep-link action while it is still
        // running.
        deepLinkHandle = deepLinkFactory.takeAction()
                .execute(getApplicationContext());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(this);
        appLock.clearCommunicator();
        binding = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
        // Stops a pending hideLoadingDelayed from showing content while paused. binding is null
        // after onDestroy, when BaseFrameView's detach still calls this as its host.
        if (binding != null) {
            binding.loadingView.removeCallbacks(showContentRunnable);
        }
    }

    @SuppressWarnings("NullableProblems")
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the first grant result decides which event goes on the bus; the presenter retries
        // Firebase registration for every result with request code 1, even an empty one.
        if (requestCode == 1) {
            if (grantResults.length > 0) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    RxBus.getInstance().post(new ResultListener(permissions));
                } else {
                    RxBus.getInstance().post(new PermissionsRequest(permissions));
                }
            }
            presenter.retryFirebaseRegistration();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
        // Account data is refreshed on every resume, including a return from a permission dialog.
        presenter.refreshAccountData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The presenter gets this view before initView and before bus events arrive; onStop sets
        // it back to null.
        presenter.setValue(this);
        presenter.initView();
        busSubscription = RxBus.getInstance().
                events().
                subscribe(this::onBusEvent);
        subscribeForceUpdateCheck();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Teardown here mirrors onStart: the deep-link action, the presenter's view, the bus
        // subscription and the update check all stop while the activity is stopped.
        deepLinkHandle.cancel();
        presenter.setValue(null);
        DisposableUtils.dispose(busSubscription);
        DisposableUtils.dispose(checkSubscription);
    }
}
