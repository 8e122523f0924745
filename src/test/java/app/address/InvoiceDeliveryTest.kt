/*
 * Robolectric test of the invoice delivery settings reached from the invoice tab. It first sets
 * the account's delivery type to EInvoice in the test backend's state, so the screen loads with
 * that type. It then picks the e-mail option from the three-row list, enters an address and saves.
 * It checks both the backend state and the screen shown after going back. Helpers find visible
 * views by id anywhere in the decor view, and controllers renders the router's backstack for
 * failure messages. A finally block puts the original type back.
 */
package app.address

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.npdconcept.android.tele2.postpaid.R
import invoice2.InvoicesTabTest
import lv.tele2.app.Screens
import lv.tele2.app.Screens.all
import lv.tele2.app.TestTele2App
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** I5: invoice delivery settings from the invoice tab: a change to e-mail delivery shows after the reload. */
@RunWith(RobolectricTestRunner::class)
class InvoiceDeliveryTest {

    /**
     * Filters the whole view tree by id and isShown, so a view with the same id in a hidden part
     * of the tree is ignored.
     */
    private fun shown(a: Activity, id: Int) = all(a.window.decorView).filter { it.id == id && it.isShown }

    /**
     * Null when no such view is shown, which the wait conditions treat as not ready yet.
     */
    private fun text(a: Activity, id: Int) = shown(a, id).map { (it as TextView).text.toString() }.firstOrNull()

    /**
     * Reads the activity's private router field by reflection and renders its backstack for wait
     * messages: each controller's class name, a star if attached, and its child routers nested in
     * brackets.
     */
    private fun controllers(home: Activity): String {
        val root = home.javaClass.getDeclaredField("router").apply { isAccessible = true }.get(home) as com.bluelinelabs.conductor.Router
        fun describe(r: com.bluelinelabs.conductor.Router): String = r.backstack.joinToString(",", "[", "]") {
            it.controller.javaClass.simpleName + (if (it.controller.isAttached) "*" else "") + it.controller.childRouters.joinToString("") { c -> describe(c) }
        }
        return describe(root)
    }

    /** The invoice delivery of customer 29000001's account in the stand-in. */
    private fun delivery(): JsonObject {
        return TestTele2App.accountState()
            .getAsJsonObject("invoiceDelivery")
    }

    @Test
    fun changeToEmailDeliveryIsShownAfterReload() {
        // Read before any change so the finally block can put the original value back.
        val activeBefore = delivery()["active"].asString
        try {
            // Set before the tab opens, so the first load reads EInvoice and shows it under the
            // e-invoice label.
            delivery().addProperty("active", "EInvoice")
            val home = InvoicesTabTest.invoiceTab()
            val app = home.getString(R.string.invoice_delivery_settings_type_einvoice)
            val email = home.getString(R.string.invoice_delivery_settings_type_email_invoice)
            Screens.idleUntil(what = { "the invoice settings button" }) { shown(home, R.id.buttonInvoiceSettings).any() }
            shown(home, R.id.buttonInvoiceSettings).first().performClick()
            Screens.idleUntil(what = { "the delivery type; shown " + text(home, R.id.textReceiveType) }) { text(home, R.id.textReceiveType) == app }

            shown(home, R.id.buttonChange).first().performClick()
            Screens.idleUntil(what = { "the delivery options" }) {
                // Requires exactly three bound rows, so the tap below does not run against a
                // half-filled list.
                shown(home, R.id.recyclerDeliveryOptions).any { (it as RecyclerView).childCount == 3 }
            }
            // Taps the parent of the matching title, the row, rather than the title text view
            // itself.
            shown(home, R.id.title).first { (it as TextView).text.toString() == email }.let { it.parent as View }.performClick()
            Screens.idleUntil(what = { "the e-mail field" }) { shown(home, R.id.textInputEmail).any() }
            (shown(home, R.id.textInputEmail).first() as EditText).setText("anna@example.lv")
            shown(home, R.id.buttonSave).first().performClick()
            Screens.idleUntil(what = { "the saved state" }) { shown(home, R.id.containerSuccess).any() }
            // Checks that the save reached the backend state, not only the screen.
            assertEquals("EmailInvoice", delivery()["active"].asString)

            // Going back must show the saved e-mail type and address, read again rather than left
            // from the first load.
            home.onBackPressed()
            Screens.idleUntil(what = { "the reloaded delivery type; shown " + text(home, R.id.textReceiveType) + " " + controllers(home) }) {
                text(home, R.id.textReceiveType) == email
            }
            assertEquals("anna@example.lv", text(home, R.id.textReceiveLocation))
        } finally {
            // Runs even when a wait times out, so later tests find the delivery type this test
            // started with.
            delivery().addProperty("active", activeBefore)
        }
    }
}
