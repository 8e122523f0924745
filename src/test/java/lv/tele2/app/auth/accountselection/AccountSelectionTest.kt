package lv.tele2.app.auth.accountselection

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.account.AccountStore
import com.npdconcept.android.tele2.postpaid.R
import lv.tele2.app.Screens
import lv.tele2.app.Tele2App
import lv.tele2.app.auth.LoginActivity
import lv.tele2.app.launcher.LauncherActivity
import lv.tele2.app.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** L6: a number log in that reaches two accounts asks which one to use; the choice finishes the log in. */
@RunWith(RobolectricTestRunner::class)
class AccountSelectionTest {

    private fun rows(recycler: RecyclerView): Map<String, View> =
        (0 until recycler.childCount).map { recycler.getChildAt(it) }
            .associateBy { it.findViewById<TextView>(R.id.title).text.toString() }

    @Test
    fun twoAccountsAreOfferedAndTheChosenOneLogsIn() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), LoginActivity::class.java)
            .putExtra(LoginActivity.initializeManualLoginExtra, true)
        val login = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
        login.findViewById<EditText>(R.id.usernameInput).setText("29000002")
        login.findViewById<EditText>(R.id.passwordInput).setText("secret2")
        login.findViewById<View>(R.id.manual_login_button).performClick()

        var recycler: RecyclerView? = null
        Screens.idleUntil(what = { "account selection" }) {
            recycler = login.findViewById(R.id.recycler_view)
            recycler != null && recycler!!.childCount == 2
        }
        // The stand-in's two accounts of customer 29000002, by their aliases.
        assertEquals(setOf("Janis private", "Janis business"), rows(recycler!!).keys)

        rows(recycler!!).getValue("Janis business").performClick()
        val launch = Screens.started(login, LauncherActivity::class.java)
        val accounts = Tele2App::class.java.getDeclaredField("loginManager").apply { isAccessible = true }
            .get(login.application) as AccountStore
        assertEquals("29000004", accounts.loginMsisdn)
        // The launcher goes on to the home screen with the chosen number.
        Screens.started(Robolectric.buildActivity(LauncherActivity::class.java, launch).setup().get(), MainActivity::class.java)
        assertEquals("29000004", accounts.activeMsisdn)
    }
}
