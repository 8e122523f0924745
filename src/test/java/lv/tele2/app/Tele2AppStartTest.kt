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

@RunWith(RobolectricTestRunner::class)
@Config(application = Tele2App::class)
class Tele2AppStartTest {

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
        val prefs = Tele2App.getAppComponent(app).languageSettings()

        // the stored theme is applied, the log tree planted after injection
        assertEquals(prefs.darkTheme.mode, AppCompatDelegate.getDefaultNightMode())
        assertTrue(Timber.forest().any { it is FileLoggingTree })
    }
}
