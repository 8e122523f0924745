/*
 * Sets up the process at launch and holds two lazily built dependency graphs that screens fetch
 * through static getters. onCreate starts translations, monitoring, analytics, Firebase, Fresco,
 * an object cache and Tink encryption. It then fills this object's package-visible fields from the
 * main graph before any of them is read. Only after that does it register itself with the process
 * lifecycle, so the ON_START and ON_STOP handlers never run before injection. Both getters cache
 * in instance fields and cast the application context, so a Context from any part of this process
 * works.
 */
package lv.tele2.app;

import android.app.Application;
import android.content.Context;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.account.AccountStore;
import analytics.AnalyticsService;
import biometrics.BiometricLoginPolicy;
import androidx.collection.LruCache;
import app.callbacks.AppComponent;
import callbacks.MainComponent;
import app.callbacks.ResultCallback;
import callbacks.SharedComponentFactory;
import app.crypto.TinkTextCipher;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.crypto.tink.aead.AeadConfig;
import environment.AppEnvironmentImpl;
import app.di.factories.AppModule;
import app.di.factories.ServiceModule;
import handlers.DefaultHandler;
import io.reactivex.plugins.RxJavaPlugins;
import com.google.firebase.FirebaseApp;
import app.language.LanguageManager;
import app.language.LocaleSettings;
import app.lock.AppLockController;
import app.mvp.FeatureSwitch;
import app.prefs2.AppPreferences;
import app.prefs2.FileStorage;
import app.prefs2.ObjectsRepository;
import app.prefs2.PrefsMigration;
import app.common.BuglifeReporter;
import app.rx.AppSchedulers;
import app.translation.TranslationStore;

import com.google.firebase.messaging.FirebaseMessaging;
import com.newrelic.agent.android.NewRelic;

import java.security.GeneralSecurityException;

import lv.tele2.app.entities.enums.UserLoginType;
import lv.tele2.app.utils.AnalyticsTracker;
import lv.tele2.app.utils.FileLoggingTree;

import timber.log.Timber;

public class Tele2App extends Application implements LifecycleObserver {

    /**
     * Null until the first getAppComponent call, then reused for the life of the process.
     */
    private MainComponent appComponent;
    private ResultCallback sharedComponent;

    LanguageManager startupHelper;
    FeatureSwitch errorHandler;
    AppPreferences themeSettings;
    AppLockController foregroundTracker;
    BiometricLoginPolicy sessionManager;
    AnalyticsService analytics;
    AccountStore loginManager;
    PrefsMigration startupTasks;
    AppSchedulers appRouter;


    /**
     * Builds the graph only while the field is still null, so every later call returns the same
     * instance. The cast requires the application context to be a Tele2App.
     */
    public static MainComponent getAppComponent(Context context) {
        Tele2App app = (Tele2App) context.getApplicationContext();
        if (app.appComponent == null) {
            app.appComponent = AppComponent.builderFactory()
                    .appModule(app.createAppModule())
                    .serviceModule(app.createNetworkModule())
                    .build();
        }
        return app.appComponent;
    }

    /**
     * The same component under the name the Kotlin screens call.
     */
    public static MainComponent appComponent(Context context) {
        return getAppComponent(context);
    }

    /**
     * Builds a separate shared graph with its own new AppModule, not the main graph's module, and
     * caches it the same way.
     */
    public static ResultCallback getSharedComponent(Context context) {
        Tele2App app = (Tele2App) context.getApplicationContext();
        if (app.sharedComponent == null) {
            app.sharedComponent = SharedComponentFactory.builder()
                    .appModule(app.createAppModule())
                    .build();
        }
        return app.sharedComponent;
    }

    /**
     * Protected and non-final, so subclasses may override these to supply other modules. Each call
     * returns a new instance.
     */
    protected AppModule createAppModule() {
        return new AppModule(this);
    }

    protected ServiceModule createNetworkModule() {
        return new ServiceModule();
    }

    /**
     * Registers the Tink AEAD types first, then initialises the text cipher. A
     * GeneralSecurityException is logged and rethrown unchecked, which ends onCreate before
     * injection happens.
     */
    private void initSecurityProviders() {
        try {
            AeadConfig.register();
            TinkTextCipher.INSTANCE.initialize(this);
        } catch (GeneralSecurityException e) {
            Timber.w(e);
            throw new RuntimeException(e);
        }
    }

    /**
     * Gives translations their locale settings and routes RxJava errors that have no subscriber to
     * handle them to DefaultHandler, instead of RxJava's default of crashing.
     */
    private void initLibraries() {
        TranslationStore.init(this);
        TranslationStore.setLocaleSettings(LocaleSettings.INSTANCE);
        RxJavaPlugins.setErrorHandler(DefaultHandler.INSTANCE);
    }

    /**
     * Tells the lock controller about the move to background only when a communicator is present.
     * The flag is true only when biometric login is enabled and the user signed in manually.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onAppBackgrounded() {
        if (foregroundTracker.hasCommunicator()) {
            foregroundTracker.onDetach(sessionManager.isEnabled() &&
                loginManager.getUserLoginType() == UserLoginType.MANUAL);
        }
        Timber.d("App in background");
    }

    /**
     * Tells the lock controller only whether biometric login is enabled when returning to
     * foreground.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onAppForegrounded() {
        if (foregroundTracker.hasCommunicator()) {
            foregroundTracker.onAttach(sessionManager.isEnabled());
        }
        Timber.d("App in foreground");
    }

    @Override
    public Context getApplicationContext() {
        return super.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initLibraries();
        // New Relic
        NewRelic.withApplicationToken("<NEW_RELIC_APPLICATION_TOKEN>").start(getApplicationContext());
        AppEnvironmentImpl.getInstance().setEnabled(true);
        AnalyticsTracker.initialize(this);
        FirebaseApp.initializeApp(this);
        // The marketing banners draw with Fresco's SimpleDraweeView, which needs it started.
        Fresco.initialize(this);

        // Store cache
        ObjectsRepository.init(new FileStorage(this),
                new LruCache<>(2 * 1024 * 1024));

        initSecurityProviders();

        // Create and destroy a WebView once at startup
        new WebView(this).destroy();

        // Fills the package-visible fields; every field read below this point depends on this call
        // having run first.
        getAppComponent(this).injectApp(this);
        // The file logging tree takes the injected FeatureSwitch, so it can only be planted after
        // injection.
        Timber.plant(new FileLoggingTree(this, errorHandler));

        startupHelper.init(getApplicationContext());
        // Applies the language saved in the graph's language settings to the language manager just
        // initialised.
        startupHelper.setLanguage(getAppComponent(this).languageSettings().getLanguage());

        // The default night mode follows the stored dark theme choice.
        AppCompatDelegate.
                setDefaultNightMode(themeSettings.getDarkTheme().getMode());

        // Init push service
        FirebaseMessaging.getInstance();

        // Constructed only for the work its constructor does; the reference is not kept.
        new BuglifeReporter(this, loginManager, themeSettings, startupHelper, analytics);
        // Registered after all fields are set, so the background and foreground handlers never
        // read null fields.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        // Runs the preference migration as the last startup step.
        startupTasks.migrate();
    }
}
