package lv.tele2.app.auth

import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.npdconcept.android.tele2.postpaid.R
import lv.tele2.app.Screens
import lv.tele2.app.main.MainActivity
import org.junit.Assert.assertEquals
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
        activity.findViewById<android.view.View>(R.id.manual_login_button).performClick()
        return activity
    }

    private fun notification(activity: LoginActivity): String =
        activity.findViewById<android.view.View>(R.id.top_notification).findViewById<TextView>(R.id.text).text.toString()

    @Test
    fun rightPasswordOpensHome() {
        Screens.started(submit("29000001", "secret1"), MainActivity::class.java)
    }

    @Test
    fun wrongPasswordShowsTheBackendsError() {
        val activity = submit("29000001", "wrong")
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
