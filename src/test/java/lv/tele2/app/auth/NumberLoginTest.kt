package lv.tele2.app.auth

import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.npdconcept.android.tele2.postpaid.R
import app.account.AccountStore
import lv.tele2.app.Screens
import lv.tele2.app.Tele2App
import lv.tele2.app.TestTele2App
import lv.tele2.app.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** L2: number and password log in, through LoginFragment and the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class NumberLoginTest {

    private fun submit(msisdn: String, password: String): LoginActivity {
        val intent = Intent(ApplicationProvider.getApplicationContext(), LoginActivity::class.java)
            .putExtra(LoginActivity.initializeManualLoginExtra, true)
        val activity = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
        activity.findViewById<EditText>(R.id.usernameInput).setText(msisdn)
        activity.findViewById<EditText>(R.id.passwordInput).setText(password)
        // The click only starts the log in; callers wait through Screens for its outcome.
        activity.findViewById<android.view.View>(R.id.manual_login_button).performClick()
        return activity
    }

    private fun notification(activity: LoginActivity): String =
        activity.findViewById<android.view.View>(R.id.top_notification).findViewById<TextView>(R.id.text).text.toString()

    @Test
    fun rightPasswordOpensHome() {
        val backend = TestTele2App.backend()
        val before = backend.requests().size
        val login = submit("29000001", "secret1")
        assertEquals(login.getString(R.string.log_in), login.findViewById<TextView>(R.id.manual_login_button).text.toString())
        Screens.started(login, MainActivity::class.java)
        // The stand-in got the log in and the sync of the account data, and the number is kept.
        val requests = backend.requests().drop(before)
        assertTrue(requests.toString(), requests.contains("POST /loyalty/auth/authenticateByMsisdn"))
        assertTrue(requests.toString(), requests.contains("GET /accounts"))
        // loginManager is a private field of Tele2App, read by reflection to see which number was
        // kept.
        val accounts = Tele2App::class.java.getDeclaredField("loginManager").apply { isAccessible = true }
            .get(login.application) as AccountStore
        assertEquals("29000001", accounts.loginMsisdn)
    }

    @Test
    fun wrongPasswordShowsTheBackendsError() {
        val activity = submit("29000001", "wrong")
        // The error arrives after the log in call, so the test polls until the notification has
        // text before comparing it.
        Screens.idleUntil { notification(activity).isNotEmpty() }
        assertEquals(activity.getString(R.string.error_invalid_password), notification(activity))
    }

    @Test
    fun emptyFieldsAskForBoth() {
        val activity = submit("", "")
        Screens.idleUntil { notification(activity).isNotEmpty() }
        assertEquals(activity.getString(R.string.error_empty_fields), notification(activity))
    }
}
