package lv.tele2.app;

import java.io.IOException;
import java.io.UncheckedIOException;

import backend.Backend;
import keystore.AndroidKeyStoreProvider;

/**
 * The application of every Robolectric test (Robolectric takes Test + the manifest's application
 * class): the keystore stand-in is installed and the app's addresses point at the backend
 * stand-in on this machine before Tele2App builds its component.
 */
public class TestTele2App extends Tele2App {

    private static Backend backend;

    /** One backend stand-in for the whole test run, started on a free port. */
    public static synchronized Backend backend() {
        if (backend == null) {
            try {
                backend = Backend.start(0);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            System.setProperty("backend.api.url", backend.baseUrl());
            System.setProperty("backend.loyalty.url", backend.loyaltyBaseUrl());
            System.setProperty("backend.pos.url", backend.baseUrl() + "rest/v2/rocketdata/getFeed/");
        }
        return backend;
    }

    @Override
    public void onCreate() {
        AndroidKeyStoreProvider.install();
        backend();
        super.onCreate();
    }
}
