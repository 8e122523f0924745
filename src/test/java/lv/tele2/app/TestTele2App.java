package lv.tele2.app;

import java.io.IOException;
import java.io.UncheckedIOException;

import androidx.startup.InitializationProvider;
import backend.Backend;
import com.google.gson.JsonObject;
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

    /** The stand-in's live state (seeded from data.json, changed by each call), for tests to read and restore. */
    public static JsonObject backendState() {
        Class<?> type = backend().getClass();
        try {
            while (true) {
                try {
                    java.lang.reflect.Field field = type.getDeclaredField("state");
                    field.setAccessible(true);
                    return (JsonObject) field.get(backend());
                } catch (NoSuchFieldException e) {
                    type = type.getSuperclass();
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The stand-in's data of a number. */
    public static JsonObject numberState(String msisdn) {
        return backendState().getAsJsonObject("numbers").getAsJsonObject(msisdn);
    }

    /** The stand-in's data of customer 29000001's number. */
    public static JsonObject numberState() {
        return numberState("29000001");
    }

    /** The stand-in's data of customer 29000001's account. */
    public static JsonObject accountState() {
        return backendState().getAsJsonArray("customers").get(0).getAsJsonObject()
                .getAsJsonArray("accounts").get(0).getAsJsonObject();
    }

    @Override
    public void onCreate() {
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
}
