/*
 * Checks that Tele2App applies settings it finds already stored when it starts: a subclass writes
 * Russian and the dark theme into "app_prefs_v2" before the real onCreate runs, and the single
 * test then reads the night mode, the default and resource locales and the planted log trees. The
 * keystore provider is installed once, before the test.
 */
package lv.tele2.app

import androidx.appcompat.app.AppCompatDelegate
import androidx.test.core.app.ApplicationProvider
import keystore.AndroidKeyStoreProvider
import lv.tele2.app.utils.FileLoggingTree
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import timber.log.Timber
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@Config(application = Tele2AppStartTest.StoredSettingsApp::class)
class Tele2AppStartTest {

    /** The app as it starts again after the user chose Russian and the dark theme. */
    class StoredSettingsApp : Tele2App() {
        override fun onCreate() {
            // commit rather than apply, so the values are stored before super.onCreate reads them.
            getSharedPreferences("app_prefs_v2", MODE_PRIVATE).edit()
                .putString("app_language", "RU").putString("key_dark_theme", "ON").commit()
            super.onCreate()
        }
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun hostKeystore() {
            AndroidKeyStoreProvider.install()
        }
    }

    @Test
    fun onCreateRunsWhole() {
        val app = ApplicationProvider.getApplicationContext<Tele2App>()

        // the stored theme and language are applied, the log tree planted after injection
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        // Both the default locale and the app's resource configuration must have switched; the
        // stored "RU" becomes the language code "ru".
        assertEquals("ru", Locale.getDefault().language)
        assertEquals("ru", app.resources.configuration.locales[0].language)
        assertTrue(Timber.forest().any { it is FileLoggingTree })
    }
}
