/*
 * Opens the profile data screen from the drawer, replaces the shown e-mail and phone, saves, and
 * waits for the success view and a PUT to each contact endpoint on the test backend. It then
 * leaves the screen, reopens it from the drawer and waits until the reloaded fields show the new
 * values, which can only come from the backend state. The account's contact and consents objects
 * are copied first and put back in the finally block, because the backend state is shared with the
 * other tests of the run.
 */
package app.ui.contactinformation

import android.view.View
import android.widget.EditText
import com.google.gson.JsonObject
import com.npdconcept.android.tele2.postpaid.R
import lv.tele2.app.Screens
import lv.tele2.app.Screens.all
import lv.tele2.app.TestTele2App
import lv.tele2.app.TestTele2App.accountState
import lv.tele2.app.main.MainActivity
import lv.tele2.app.ui.widget.drawer.AppDrawerMenu
import lv.tele2.app.ui.widget.drawer.DrawerBadgeTest
import lv.tele2.app.ui.widget.drawer.DrawerButtonType
import lv.tele2.app.ui.widget.drawer.DrawerMenuItemButton
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** D1: the drawer's profile shows the stand-in's contact details; a changed e-mail and phone are stored and shown after reload. */
@RunWith(RobolectricTestRunner::class)
class ContactInformationTest {

    /**
     * Matches on id, visibility and text together, so a hidden field with the same id, or one
     * still showing the old value, does not count. It returns null until a field matches, which
     * lets it serve as an idleUntil condition. A visible view with this id that is not an EditText
     * throws ClassCastException.
     */
    private fun MainActivity.shownField(id: Int, value: String): EditText? =
        all(window.decorView).filter { it.id == id && it.isShown }.map { it as EditText }
            .firstOrNull { it.text.toString() == value }

    /** The stand-in's account of customer 29000001 (to restore what the test changed). */
    @Test
    fun changedEmailAndPhoneShowAfterReload() {
        val backend = TestTele2App.backend()
        // The copy keeps the old values even if the save changes the stored object in place.
        val contactBefore = accountState().getAsJsonObject("contact").deepCopy()
        val consentsBefore = accountState().getAsJsonObject("consents").deepCopy()
        try {
            val home = DrawerBadgeTest.openFromDrawer(DrawerButtonType.PROFILE_DATA)
            var email: EditText? = null
            // The condition also stores the matching field in email, so the wait and the lookup
            // happen in one pass.
            Screens.idleUntil(what = { "the contact e-mail" }) { home.shownField(R.id.inputEmail, "anna@example.lv").also { email = it } != null }
            val phone = home.shownField(R.id.inputPhoneNumber, "29000001")!!
            email!!.setText("anna.new@example.lv")
            phone.setText("29000111")
            // Only requests after this index are checked, so requests from logging in and loading
            // the screen cannot satisfy the wait.
            val before = backend.requests().size
            home.findViewById<View>(R.id.buttonSave).performClick()
            Screens.idleUntil(what = { "the save; requests: " + backend.requests().drop(before) }) {
                // Needs the success view and both PUTs, in either order.
                home.findViewById<View>(R.id.viewSuccess).isShown && backend.requests().drop(before).let { sent ->
                    sent.any { it.startsWith("PUT") && it.endsWith("contactinformation/email/contact") } &&
                        sent.any { it.startsWith("PUT") && it.endsWith("contactinformation/phone") }
                }
            }
            // Back from the screen, then open it again from the drawer: it loads from the stand-in.
            home.onBackPressed()
            // Waiting for the old e-mail field to disappear keeps the next wait from matching the
            // screen that is being closed.
            Screens.idleUntil(what = { "the screen closed" }) { all(home.window.decorView).none { it.id == R.id.inputEmail && it.isShown } }
            home.findViewById<AppDrawerMenu>(R.id.drawerMenu).buttonClickedListener!!
                .onEntrySelected(DrawerMenuItemButton(DrawerButtonType.PROFILE_DATA))
            // On a timeout the message lists every e-mail field with its text and visibility, plus
            // the new requests, to show whether the screen reloaded.
            Screens.idleUntil(what = { "the new e-mail; fields: " + all(home.window.decorView).filter { it.id == R.id.inputEmail }
                .map { (it as EditText).text.toString() + "/" + it.isShown }.toList() + " requests: " + backend.requests().drop(before) }) { home.shownField(R.id.inputEmail, "anna.new@example.lv") != null }
            Screens.idleUntil(what = { "the new phone" }) { home.shownField(R.id.inputPhoneNumber, "29000111") != null }
        } finally {
            // add replaces the member of the same name, so the state is restored even when an
            // assertion failed.
            accountState().add("contact", contactBefore)
            accountState().add("consents", consentsBefore)
        }
    }
}
