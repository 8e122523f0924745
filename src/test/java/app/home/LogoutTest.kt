package app.home

import android.view.View
import com.npdconcept.android.tele2.postpaid.R
import lv.tele2.app.Screens
import app.account.AccountStore
import lv.tele2.app.Tele2App
import lv.tele2.app.launcher.LauncherActivity
import lv.tele2.app.main.HomeShellTest
import lv.tele2.app.ui.widget.drawer.SideDrawerTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** L11: the drawer's log-out button and the delete-account confirmation end the session. */
@RunWith(RobolectricTestRunner::class)
class LogoutTest {

    /** The stored account is dropped and the app starts again from the launcher. */
    private fun assertLoggedOut(home: android.app.Activity) {
        Screens.started(home, LauncherActivity::class.java)
        assertTrue(home.isFinishing)
        val accounts = Tele2App::class.java.getDeclaredField("loginManager").apply { isAccessible = true }
            .get(home.application) as AccountStore
        assertFalse(accounts.hasBothAccounts())
    }

    @Test
    fun drawerLogoutOpensLogin() {
        val home = HomeShellTest.loggedInHome()
        val drawer = SideDrawerTest.drawerOf(home)
        // The client header's exit button in the drawer calls this listener.
        drawer.logoutClickedListener!!.onClick(drawer)
        assertLoggedOut(home)
    }

    @Test
    fun confirmedDeleteAccountLogsOut() {
        val home = HomeShellTest.loggedInHome()
        val drawer = SideDrawerTest.drawerOf(home)
        // The drawer's delete-account button calls onDismissed, which asks for confirmation.
        drawer.buttonClickedListener!!.onDismissed()
        Screens.idleUntil(timeoutMs = 1000, done = { true })
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        val prefs = Tele2App.getAppComponent(home).languageSettings()
        assertEquals("secret1", prefs.loginPassword)
        dialog.findViewById<View>(R.id.positive_button).performClick()
        assertLoggedOut(home)
        // Unlike a plain log out, the stored password goes too.
        assertNull(prefs.loginPassword)
    }
}
