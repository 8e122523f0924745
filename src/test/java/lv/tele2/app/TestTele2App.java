package lv.tele2.app;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import androidx.compose.ui.platform.AbstractComposeView;

import androidx.startup.InitializationProvider;
import backend.Backend;
import com.squareup.picasso.PicassoProvider;
import keystore.AndroidKeyStoreProvider;
import org.robolectric.Robolectric;

/**
 * The application of every Robolectric test (Robolectric takes Test + the manifest's application
 * class): the keystore stand-in is installed, the content providers are created and the app's
 * addresses point at the backend stand-in on this machine before Tele2App builds its component.
 */
public class TestTele2App extends Tele2App {

    private static Backend backend;

    /** The activities of the tests run so far in this JVM (Robolectric destroys none of them). */
    private static final List<Activity> earlier = new ArrayList<>();

    /** Set by a test class to point the app at a closed port instead (the server unreachable). */
    public static volatile boolean backendDown;

    /** One backend stand-in for the whole test run, started on a free port. */
    public static synchronized Backend backend() {
        if (backend == null) {
            try {
                backend = Backend.start(0);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return backend;
    }

    @Override
    public void onCreate() {
        // Compose content of earlier tests' activities would go on asking for frames, and the Compose
        // test rule would wait for it to settle for ever.
        for (Activity activity : earlier) {
            if (activity.getWindow() != null) disposeCompose(activity.getWindow().getDecorView());
        }
        earlier.clear();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity activity, Bundle state) { earlier.add(activity); }
            @Override public void onActivityStarted(Activity activity) { }
            @Override public void onActivityResumed(Activity activity) { }
            @Override public void onActivityPaused(Activity activity) { }
            @Override public void onActivityStopped(Activity activity) { }
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
            @Override public void onActivityDestroyed(Activity activity) { earlier.remove(activity); }
        });
        AndroidKeyStoreProvider.install();
        // The system creates the manifest's content providers before the application; Robolectric
        // does not, so the harness does.
        Robolectric.setupContentProvider(PicassoProvider.class);
        Robolectric.setupContentProvider(InitializationProvider.class);
        String base = backendDown ? "http://127.0.0.1:1/" : backend().baseUrl();
        System.setProperty("backend.api.url", base);
        System.setProperty("backend.loyalty.url", base + Backend.LOYALTY_PREFIX);
        System.setProperty("backend.pos.url", base + "rest/v2/rocketdata/getFeed/");
        super.onCreate();
    }

    private static void disposeCompose(View view) {
        if (view instanceof AbstractComposeView) {
            ((AbstractComposeView) view).disposeComposition();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) disposeCompose(((ViewGroup) view).getChildAt(i));
        }
    }
}
