/*
 * Fills the change-password form opened from the drawer with two kinds of bad input and checks
 * what reaches the backend. submit fills the three fields and presses send, awaitNotice waits for
 * the form's top notification to show the expected text, and changeRequests keeps only the
 * changepassword requests sent after a given index. A repeat that differs from the new password
 * must stop the form before any request. A wrong current password must produce exactly one request
 * and the app's invalid-password message.
 */
package auth.password

import android.view.View
import android.widget.EditText
import com.npdconcept.android.tele2.postpaid.R
import lv.tele2.app.Screens
import lv.tele2.app.Screens.texts
import lv.tele2.app.TestTele2App
import lv.tele2.app.main.MainActivity
import lv.tele2.app.ui.widget.drawer.DrawerBadgeTest
import lv.tele2.app.ui.widget.drawer.DrawerBadgeTest.Companion.waitFor
import lv.tele2.app.ui.widget.drawer.DrawerButtonType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * L9 rules: a new password typed differently twice is not sent; a wrong current password is refused
 * by the stand-in and its error is shown as the app's message for it.
 */
@RunWith(RobolectricTestRunner::class)
class ChangePasswordRulesTest {

    private fun submit(home: MainActivity, old: String, new: String, repeat: String) {
        // waitFor on the first field waits for the form to load, so the other fields can be looked
        // up directly.
        home.waitFor<EditText>(R.id.oldPasswordInput).setText(old)
        home.findViewById<EditText>(R.id.passwordInput).setText(new)
        home.findViewById<EditText>(R.id.passwordConfirmInput).setText(repeat)
        home.findViewById<View>(R.id.sendButton).performClick()
    }

    /** Waits until the top notification of the form shows [message]. */
    private fun awaitNotice(home: MainActivity, message: String) {
        // The failure text includes the texts currently shown, so a timeout shows which notice
        // appeared instead.
        Screens.idleUntil(what = { "'$message'; shown: " + texts(home.findViewById(R.id.top_notification)) }) {
            texts(home.findViewById(R.id.top_notification)).contains(message)
        }
    }

    /**
     * drop(before) leaves out the requests made while logging in and opening the screen.
     */
    private fun changeRequests(before: Int) =
        TestTele2App.backend().requests().drop(before).filter { it.contains("changepassword") }

    @Test
    fun mismatchedNewPasswordIsNotSent() {
        val home = DrawerBadgeTest.openFromDrawer(DrawerButtonType.CHANGE_PASSWORD)
        val before = TestTele2App.backend().requests().size
        submit(home, "secret1", "Newsecret22", "Newsecret23")
        awaitNotice(home, home.getString(R.string.error_passwords_do_not_match))
        Screens.idleUntil { true }
        assertEquals(emptyList<String>(), changeRequests(before))
    }

    @Test
    fun wrongCurrentPasswordShowsTheInvalidPasswordMessage() {
        val home = DrawerBadgeTest.openFromDrawer(DrawerButtonType.CHANGE_PASSWORD)
        val before = TestTele2App.backend().requests().size
        submit(home, "notmine", "Newsecret22", "Newsecret22")
        awaitNotice(home, home.getString(R.string.error_invalid_password))
        // The request list is the assertion message, so a failure shows what was sent.
        assertTrue(changeRequests(before).toString(), changeRequests(before).size == 1)
    }
}
