package app.account

import android.view.View
import android.widget.TextView
import com.npdconcept.android.tele2.postpaid.R
import lv.tele2.app.Screens
import lv.tele2.app.Screens.all
import lv.tele2.app.TestTele2App
import lv.tele2.app.Tele2App
import lv.tele2.app.launcher.LauncherActivity
import lv.tele2.app.main.HomeShellTest
import lv.tele2.app.main.MainActivity
import lv.tele2.app.ui.widget.drawer.DrawerButtonType
import lv.tele2.app.ui.widget.drawer.DrawerMenuItemButton
import lv.tele2.app.ui.widget.drawer.SideDrawerTest
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * L11, 401: a call answered 401 for a logged-in session (AuthInterceptor) renews the access token
 * with the refresh token and repeats the call; when the renewal fails too, the session is dropped
 * and the app starts again from the launcher.
 */
@RunWith(RobolectricTestRunner::class)
class SessionExpiryTest {

    /** Logs in, passes the biometric suggestion, lets the stand-in end the session's token, then opens my numbers. */
    private fun numbersAfterExpiry(revoke: Boolean): MainActivity {
        val home = HomeShellTest.homePastSuggestion()
        val menu = SideDrawerTest.drawerOf(home)
        Screens.idleUntil(what = { "the drawer listener" }) { menu.buttonClickedListener != null }
        TestTele2App.backend().expireTokens(revoke)
        menu.buttonClickedListener!!.onEntrySelected(DrawerMenuItemButton(DrawerButtonType.NUMBERS))
        return home
    }

    @Test
    fun expiredTokenIsRenewedAndTheCallRepeated() {
        val backend = TestTele2App.backend()
        val before = backend.requests().size
        val home = numbersAfterExpiry(revoke = false)
        Screens.idleUntil(what = { "the number row; requests: " + backend.requests().drop(before) }) {
            all(home.window.decorView).any { it.id == R.id.phoneMsisdn && it.isShown && (it as TextView).text.toString() == "29000001" }
        }
        assertTrue(backend.requests().drop(before).toString(),
            backend.requests().drop(before).any { it == "POST /loyalty/auth/refreshToken" })
        assertFalse(home.isFinishing)
    }

    @Test
    fun failedRenewalLogsOutToTheLauncher() {
        val home = numbersAfterExpiry(revoke = true)
        Screens.started(home, LauncherActivity::class.java)
        assertTrue(home.isFinishing)
        val accounts = Tele2App::class.java.getDeclaredField("loginManager").apply { isAccessible = true }
            .get(home.application) as AccountStore
        assertFalse(accounts.hasBothAccounts())
    }
}
