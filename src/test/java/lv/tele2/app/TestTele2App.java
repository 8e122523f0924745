package lv.tele2.app;

import keystore.AndroidKeyStoreProvider;

/**
 * The application of every Robolectric test (Robolectric takes Test + the manifest's application
 * class): the keystore stand-in is installed before Tele2App builds its cipher.
 */
public class TestTele2App extends Tele2App {

    @Override
    public void onCreate() {
        AndroidKeyStoreProvider.install();
        super.onCreate();
    }
}
