/*
 * Changes the seeded customer's password through the drawer's form and waits for a POST to
 * changepassword. It then builds a new login activity with the manual login extra and logs in with
 * the new password, passing once the login starts MainActivity. The finally block writes the old
 * password back into the backend's customer list, because that state outlives this test and the
 * other tests log in with the old password.
 */
package auth.password

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import com.npdconcept.android.tele2.postpaid.R
import lv.tele2.app.Screens
import lv.tele2.app.TestTele2App
import lv.tele2.app.auth.LoginActivity
import lv.tele2.app.main.MainActivity
import lv.tele2.app.ui.widget.drawer.DrawerBadgeTest
import lv.tele2.app.ui.widget.drawer.DrawerBadgeTest.Companion.waitFor
import lv.tele2.app.ui.widget.drawer.DrawerButtonType
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** L9: the drawer's change password sends the new password to the stand-in, where it then logs in. */
@RunWith(RobolectricTestRunner::class)
class ChangePasswordTest {

    private fun change(home: MainActivity, old: String, new: String) {
        home.waitFor<EditText>(R.id.oldPasswordInput).setText(old)
        home.findViewById<EditText>(R.id.passwordInput).setText(new)
        // The confirm field gets the same value, so only the current password decides whether the
        // change is accepted.
        home.findViewById<EditText>(R.id.passwordConfirmInput).setText(new)
        home.findViewById<View>(R.id.sendButton).performClick()
    }

    @Test
    fun newPasswordLogsIn() {
        val backend = TestTele2App.backend()
        // Logs in with explicit credentials, the same ones restorePassword puts back afterwards.
        val home = DrawerBadgeTest.openFromDrawer(DrawerButtonType.CHANGE_PASSWORD, "29000001", "secret1")
        // Only requests after this index are checked, so the login's own requests cannot satisfy
        // the wait.
        val before = backend.requests().size
        try {
            change(home, "secret1", "Newsecret22")
            Screens.idleUntil(what = { "the change; requests: " + backend.requests().drop(before) }) {
                backend.requests().drop(before).any { it.startsWith("POST") && it.contains("changepassword") }
            }
            // The new password now logs in through the login screen.
            val intent = Intent(ApplicationProvider.getApplicationContext(), LoginActivity::class.java)
                .putExtra(LoginActivity.initializeManualLoginExtra, true)
            // With the extra set, the username and password inputs are looked up right after
            // setup, with no welcome screen to pass first.
            val login = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
            login.findViewById<EditText>(R.id.usernameInput).setText("29000001")
            login.findViewById<EditText>(R.id.passwordInput).setText("Newsecret22")
            login.findViewById<View>(R.id.manual_login_button).performClick()
            // Passes only if the login starts MainActivity, which needs the backend to accept the
            // new password.
            Screens.started(login, MainActivity::class.java)
        } finally {
            restorePassword("29000001", "secret1")
        }
    }

    /** Puts the customer's password back at the stand-in for the other tests of the run. */
    private fun restorePassword(msisdn: String, password: String) {
        val state = TestTele2App.backendState()
        // first throws NoSuchElementException if no customer has that msisdn, and addProperty
        // overwrites the existing password field.
        state.getAsJsonArray("customers").map { it.asJsonObject }.first { it.get("msisdn").asString == msisdn }
            .addProperty("password", password)
    }
}
