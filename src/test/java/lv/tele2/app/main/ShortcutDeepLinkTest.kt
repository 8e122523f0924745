/*
 * Checks two ways into the app from outside it. The first test logs in so the home screen
 * publishes dynamic shortcuts, then polls ShortcutManagerCompat until the discounts one appears.
 * It feeds that shortcut's intent to LauncherActivity, starts MainActivity from whatever intent
 * the launcher started, and waits for the bottom navigation to select the discounts item. The
 * second test sends a VIEW intent with a manst2 URI to LauncherActivity and checks that the
 * LoginActivity it starts carries the same URI as its data.
 */
package lv.tele2.app.main

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.npdconcept.android.tele2.postpaid.R
import lv.tele2.app.Screens
import lv.tele2.app.auth.LoginActivity
import lv.tele2.app.launcher.LauncherActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** X3: the launcher shortcuts the home screen adds open their tab; a manst2: link opens log in with it. */
@RunWith(RobolectricTestRunner::class)
class ShortcutDeepLinkTest {

    @Test
    fun discountsShortcutOpensTheMarketingTab() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        HomeShellTest.loggedInHome()
        var shortcuts = emptyList<androidx.core.content.pm.ShortcutInfoCompat>()
        // The block both refreshes `shortcuts` and answers the wait. If the wait gives up, the
        // `what` text reports the ids read so far.
        Screens.idleUntil(what = { "shortcuts, have ${shortcuts.map { it.id }}" }) {
            shortcuts = ShortcutManagerCompat.getDynamicShortcuts(context)
            shortcuts.any { it.id == "shortcut_discounts" }
        }
        val shortcut = shortcuts.first { it.id == "shortcut_discounts" }.intent

        val launcher = Robolectric.buildActivity(LauncherActivity::class.java, shortcut).setup().get()
        // Screens.started returns the intent the launcher started for MainActivity. Building the
        // home screen from it passes the shortcut's target on to the home screen.
        val home = Robolectric.buildActivity(MainActivity::class.java, Screens.started(launcher, MainActivity::class.java))
            .setup().get()
        Screens.idleUntil(what = { "the marketing tab" }) {
            home.findViewById<BottomNavigationView>(R.id.bottomNavigationView)?.selectedItemId == R.id.action_discounts
        }
    }

    @Test
    fun manst2LinkOpensLoginWithIt() {
        val link = Uri.parse("manst2://successurl=resume_esignature?url=https://sign.example/ok")
        val intent = Intent(Intent.ACTION_VIEW, link)
            .setClass(ApplicationProvider.getApplicationContext(), LauncherActivity::class.java)
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java, intent).setup().get()
        // Only the URI is compared, so the test checks the link is passed on whole, not how
        // LoginActivity reads it.
        assertEquals(link, Screens.started(launcher, LoginActivity::class.java).data)
    }
}
