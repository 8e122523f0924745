/*
 * One test opens the Services tab and the mobile data offers, then finds the row titled "1 GB
 * extra". It first orders with the backend set to fail and checks that the server error message
 * appears. It then orders again with the backend working, checks the confirmation text, and waits
 * for the number's data bucket array to grow by one. The buckets object is deep-copied before any
 * change and put back in finally.
 */
package app.databucket

import android.view.View
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonObject
import com.npdconcept.android.tele2.postpaid.R
import lv.tele2.app.Screens
import lv.tele2.app.Screens.all
import lv.tele2.app.Screens.texts
import lv.tele2.app.TestTele2App.backend
import lv.tele2.app.TestTele2App.numberState
import lv.tele2.app.common.Tele2Dialog
import lv.tele2.app.main.HomeShellTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** P4: extra data bought from the Services tab is added to the number's data balances. */
@RunWith(RobolectricTestRunner::class)
class DataBucketsTest {

    @Test
    fun boughtDataIsAddedToTheBalances() {
        val home = HomeShellTest.loggedInHome()
        Screens.idleUntil { home.findViewById<BottomNavigationView>(R.id.bottomNavigationView) != null }
        // Setting selectedItemId switches the tab the same way a tap on the bottom bar does.
        home.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.action_services
        // all() walks the whole decor view tree, so the button is found even when it sits inside
        // nested layouts.
        Screens.idleUntil(what = { "services tab" }) { all(home.window.decorView).any { it.id == R.id.buttonMobileData } }
        all(home.window.decorView).first { it.id == R.id.buttonMobileData }.performClick()
        Screens.idleUntil(what = { "the data offers; shown " + texts(home.window.decorView) }) {
            all(home.window.decorView).any { it.id == R.id.planName && (it as TextView).text == "1 GB extra" }
        }
        // The deep copy is not affected when the app or backend changes the live buckets object,
        // so it can be used to restore the original.
        val buckets = numberState().getAsJsonObject("buckets").deepCopy()
        try {
            // The row is the title's parent, so the order button found inside it belongs to this
            // offer and not to another row.
            val row = all(home.window.decorView).first { it.id == R.id.planName && (it as TextView).text == "1 GB extra" }.parent as View
            // An order that the stand-in refuses (HTTP 500) shows the server error, not the success dialog.
            row.findViewById<View>(R.id.orderButton).performClick()
            Screens.idleUntil(what = { "the order confirmation" }) { ShadowDialog.getLatestDialog() is Tele2Dialog }
            // Failing is switched on only after the confirmation is up, so the confirm tap's
            // request is the one refused.
            backend().setFailing(true)
            try {
                ShadowDialog.getLatestDialog().findViewById<View>(R.id.positive_button).performClick()
                Screens.idleUntil(what = { "the server error; shown: " + ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.message)?.text }) {
                    // When the message view is missing, ?.text.toString() yields "null", which
                    // never equals the error string, so the wait keeps polling.
                    ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.message)?.text.toString() == home.getString(R.string.error_server)
                }
            } finally {
                // Failing is reset even if the wait timed out, so the second order below reaches a
                // working backend.
                backend().setFailing(false)
            }
            // The refused dialog is kept so the next wait can tell the new confirmation apart from
            // it by identity.
            val refused = ShadowDialog.getLatestDialog()
            refused.dismiss()
            row.findViewById<View>(R.id.orderButton).performClick()
            // !== compares references, so a new Tele2Dialog is needed, not the dismissed one.
            Screens.idleUntil(what = { "the order confirmation" }) { ShadowDialog.getLatestDialog().let { it is Tele2Dialog && it !== refused } }
            val dialog = ShadowDialog.getLatestDialog()
            assertEquals("Order 1 GB extra for 2.00 EUR?", dialog.findViewById<TextView>(R.id.message).text.toString())
            dialog.findViewById<View>(R.id.positive_button).performClick()
            Screens.idleUntil(what = { "the stand-in to add the data" }) {
                // The count must reach the saved size plus one; for example, one bucket before
                // means two are needed here.
                numberState().getAsJsonObject("buckets").getAsJsonArray("data").size() == buckets.getAsJsonArray("data").size() + 1
            }
            // The new bucket is read as the last element of the array.
            val added = numberState().getAsJsonObject("buckets").getAsJsonArray("data").last().asJsonObject
            assertEquals("1 GB extra", added.get("name").asString)
            // An allocated value of 1 matches the 1 GB offer.
            assertEquals(1, added.get("allocated").asInt)
        } finally {
            // add replaces the live buckets with the saved copy, even when an assertion failed.
            numberState().add("buckets", buckets)
        }
    }
}
