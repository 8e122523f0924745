/*
 * Exercises the phone repair screen, opened through the side drawer's listener, against the JSON
 * backend state that TestTele2App exposes. Each test deep-copies customer 29000001's
 * repairSubscriptions before changing anything and puts the copy back in finally, so follow and
 * unfollow requests do not leak into later tests. The followed helper reads titles from the
 * visible followed-repairs list. Searches type an IMEI and fire the keyboard's search action. The
 * last test makes the backend fail, leaves the screen while the answer is pending, then runs the
 * main looper to check that no dialog opens for the closed screen.
 */
package lv.tele2.app.ui.prisatra.main

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonObject
import com.npdconcept.android.tele2.postpaid.R
import lv.tele2.app.Screens
import lv.tele2.app.Screens.all
import lv.tele2.app.TestTele2App
import lv.tele2.app.main.HomeShellTest
import lv.tele2.app.ui.widget.drawer.DrawerButtonType
import lv.tele2.app.ui.widget.drawer.DrawerMenuItemButton
import lv.tele2.app.ui.widget.drawer.SideDrawerTest
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** U3: phone repair from the side drawer: a repair found by its IMEI is followed and then listed, an unfollowed one leaves the list; an unknown IMEI is told. */
@RunWith(RobolectricTestRunner::class)
class PhoneRepairTest {

    /**
     * Keeps only the views that are visible together with all their ancestors.
     */
    private fun shown(a: Activity) = all(a.window.decorView).filter { it.isShown }

    /** The repair titles in the followed-repairs list. */
    private fun followed(a: Activity) = shown(a).filter { it.id == R.id.recyclerFollowedRepairs }
        .flatMap { all(it) }.filter { it.id == R.id.textRepairTitle }.map { (it as TextView).text.toString() }.toList()

    /** Customer 29000001 in the stand-in's state (to restore what the test changed). */
    private fun customer(): JsonObject {
        // Looks the customer up on every call so it reflects the backend's changes; first throws
        // if that number is missing.
        return TestTele2App.backendState().getAsJsonArray("customers").map { it.asJsonObject }.first { it.get("msisdn").asString == "29000001" }
    }

    /** Opens phone repair from the side drawer. */
    private fun openPhoneRepair(home: Activity) {
        // Waits until the drawer's listener is set, then calls it with a PHONE_REPAIR entry as a
        // row click would, instead of touching the drawer's views.
        val menu = SideDrawerTest.drawerOf(home)
        Screens.idleUntil(what = { "the drawer listener" }) { menu.buttonClickedListener != null }
        menu.buttonClickedListener!!.onEntrySelected(DrawerMenuItemButton(DrawerButtonType.PHONE_REPAIR))
    }

    @Test
    fun aFollowedRepairIsListed() {
        val home = HomeShellTest.loggedInHome()
        // deepCopy keeps the original list unaffected by later changes to the live array.
        val subscriptions = customer().getAsJsonArray("repairSubscriptions").deepCopy()
        try {
            openPhoneRepair(home)
            // At the start, exactly this one repair is followed.
            Screens.idleUntil(what = { "the followed repairs: " + followed(home) }) { followed(home) == listOf("Samsung Galaxy S23") }

            val search = shown(home).filterIsInstance<EditText>().first { it.id == R.id.textEditSearch }
            search.setText("353918104512345")
            // The search runs on the keyboard's search action, not on a text change.
            search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
            // The details are ready once both the history list and the follow button are shown.
            Screens.idleUntil(what = { "the repair's details" }) {
                shown(home).any { it.id == R.id.recyclerHistory } && shown(home).any { it.id == R.id.buttonSetFollowStatus }
            }
            assertTrue(shown(home).filterIsInstance<TextView>().any { it.text.toString() == "Apple iPhone 15" })
            // Its last status, RST030, in the words of the stand-in's translations.
            assertTrue(shown(home).filterIsInstance<TextView>().any { it.id == R.id.textRepairStatus && it.text.toString() == "Ready for pick-up" })
            shown(home).first { it.id == R.id.buttonSetFollowStatus }.performClick()
            // On timeout, the description adds the backend's subscriptions and its repair-related
            // requests next to the shown titles.
            Screens.idleUntil(what = { "both repairs followed: " + followed(home) + "; stand-in: " + customer().get("repairSubscriptions") + "; requests: " + TestTele2App.backend().requests().filter { "repair" in it.lowercase() } }) {
                // Sorting makes the check independent of the list's order.
                followed(home).sorted() == listOf("Apple iPhone 15", "Samsung Galaxy S23")
            }
            // The follow is also stored at the backend under the searched IMEI.
            assertTrue(customer().getAsJsonArray("repairSubscriptions").map { it.asString }.contains("353918104512345"))
        } finally {
            // add replaces the property with the saved copy.
            customer().add("repairSubscriptions", subscriptions)
        }
    }

    @Test
    fun anUnfollowedRepairLeavesTheList() {
        val home = HomeShellTest.loggedInHome()
        // The customer object is taken once and read again after the unfollow, so the emptiness
        // check relies on the backend changing that object in place.
        val customer = customer()
        val subscriptions = customer.getAsJsonArray("repairSubscriptions").deepCopy()
        try {
            openPhoneRepair(home)
            // The followed repair's row in the phone repair screen.
            val row = {
                ArrayList<View>().also { home.window.decorView.findViewsWithText(it, "Samsung Galaxy S23", View.FIND_VIEWS_WITH_TEXT) }
                    .firstOrNull { it.id == R.id.textRepairTitle && it.isShown }
                    ?.let { title -> generateSequence(title.parent as View?) { it.parent as? View }.first { it.findViewById<View>(R.id.buttonSetFollowStatus) != null } }
            }
            // row walks up from the visible title to the nearest ancestor that holds a follow
            // button; it is evaluated on every call and gives null once the title is no longer
            // shown.
            Screens.idleUntil(what = { "the followed repair" }) { row() != null }
            row()!!.findViewById<View>(R.id.buttonSetFollowStatus).performClick()
            Screens.idleUntil(what = { "the repair to leave the list" }) { row() == null }
            // With the only followed repair gone, the backend's list must be empty.
            assertTrue(customer.getAsJsonArray("repairSubscriptions").isEmpty)
            // An IMEI the backend does not know (404): the search shows why.
            val search = shown(home).filterIsInstance<EditText>().first { it.id == R.id.textEditSearch }
            search.setText("350000000000000")
            search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
            val notFound = home.getString(R.string.phone_repair_not_found)
            Screens.idleUntil(what = { "the not-found message" }) {
                // The reason appears as a TextInputLayout's error and is compared with the string
                // resource.
                shown(home).filterIsInstance<TextInputLayout>().any { it.error?.toString() == notFound }
            }
        } finally {
            customer.add("repairSubscriptions", subscriptions)
        }
    }

    @Test
    fun leavingWhileAnUnfollowIsUnderwayShowsNothingAfterwards() {
        val home = HomeShellTest.loggedInHome()
        val backend = TestTele2App.backend()
        val subscriptions = customer().getAsJsonArray("repairSubscriptions").deepCopy()
        try {
            openPhoneRepair(home)
            Screens.idleUntil(what = { "the followed repairs: " + followed(home) }) { followed(home) == listOf("Samsung Galaxy S23") }
            // Only requests made after this index are inspected.
            val before = backend.requests().size
            // The unfollow fails, and its answer comes after the user has gone back: the main
            // thread is not run until then. Going back cancels a request not yet sent, so the
            // user goes back once it has reached the stand-in.
            backend.setFailing(true)
            shown(home).first { it.id == R.id.buttonSetFollowStatus }.performClick()
            val end = System.currentTimeMillis() + 20_000
            // Busy-waits on the test thread for up to 20 seconds, in 20 ms sleeps, until a DELETE
            // request shows up in the backend's log.
            while (backend.requests().drop(before).none { it.startsWith("DELETE") } && System.currentTimeMillis() < end) Thread.sleep(20)
            // Fails if the unfollow never reached the backend within that time.
            assertTrue("the unfollow reached the stand-in", backend.requests().drop(before).any { it.startsWith("DELETE") })
            home.onBackPressed()
            // Failing is turned off only after the back press, so the pending unfollow still gets
            // the failed answer.
            backend.setFailing(false)
            // The overview is reached once the followed-repairs list is no longer shown.
            Screens.idleUntil(what = { "the overview" }) { shown(home).none { it.id == R.id.recyclerFollowedRepairs } }
            // The failed answer's time to come back.
            repeat(25) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(20) }
            // getLatestDialog may return an older dialog, so only one that is still showing fails
            // the check.
            assertNull("a dialog for the closed screen", ShadowDialog.getLatestDialog()?.takeIf { it.isShowing })
        } finally {
            // Reset again here in case the test threw while failing was on.
            backend.setFailing(false)
            customer().add("repairSubscriptions", subscriptions)
        }
    }
}
