package lv.tele2.app.launcher

import android.app.Activity
import android.view.View
import app.account.AccountStore
import com.npdconcept.android.tele2.postpaid.R
import lv.tele2.app.Screens
import lv.tele2.app.Tele2App
import lv.tele2.app.TestTele2App
import lv.tele2.app.auth.LoginActivity
import lv.tele2.app.main.HomeShellTest
import lv.tele2.app.main.MainActivity
import lv.tele2.app.onboarding.OnboardingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * S2 rule: a later start keeps a logged-in session (the launcher opens home), unless the stand-in
 * no longer accepts it, in which case the session is dropped and log in opens.
 */
@RunWith(RobolectricTestRunner::class)
class SessionOnStartTest {

    private fun accounts(activity: Activity) = Tele2App::class.java.getDeclaredField("loginManager")
        .apply { isAccessible = true }.get(activity.application) as AccountStore

    @Test
    fun loggedInSessionIsKeptOnTheNextStart() {
        val home = HomeShellTest.loggedInHome()
        LaunchRoutingTest.launchAndWaitFor(MainActivity::class.java)
        assertTrue(accounts(home).hasBothAccounts())
    }

    @Test
    fun revokedSessionIsDroppedOnTheNextStart() {
        // As a user does: past the onboarding, then logged in.
        Robolectric.buildActivity(OnboardingActivity::class.java).setup().get().findViewById<View>(R.id.skipButton).performClick()
        val home = HomeShellTest.loggedInHome()
        TestTele2App.backend().expireTokens(true)
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        Screens.idleUntil(what = { "the launcher to route" }) { launcher.isFinishing }
        val started = generateSequence { shadowOf(launcher).nextStartedActivity }.map { it.component?.className }.toList()
        assertEquals(listOf(LoginActivity::class.java.name), started)
        assertFalse(accounts(home).hasBothAccounts())
    }
}
