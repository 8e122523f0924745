/*
 * Drives the invoice tab's insurance flow from start to end: it opens the offer, fills and submits
 * the order form, waits for the order to reach the number's backend state, reopens the list, and
 * then cancels through the options sheet and its confirmation dialog. Views are found by id among
 * the shown views of the activity or of a dialog. near() narrows a match to one page, because tabs
 * reuse the same ids. The backend's invoiceInsurances array is copied first and put back in
 * finally, so later tests see the same state even if an assertion fails.
 */
package app.invoice2

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.npdconcept.android.tele2.postpaid.R
import invoice2.InvoicesTabTest
import lv.tele2.app.Screens
import lv.tele2.app.Screens.all
import lv.tele2.app.TestTele2App.numberState
import lv.tele2.app.utils.EuroAmountFormatter
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** I8: invoice insurance from the invoice tab: the offer is ordered, listed, then cancelled. */
@RunWith(RobolectricTestRunner::class)
class InvoiceInsuranceTest {

    /**
     * Walks the whole window view tree and keeps only the views with this id that are shown, so
     * the hidden pages of other tabs drop out.
     */
    private fun shown(a: Activity, id: Int) = all(a.window.decorView).filter { it.id == id && it.isShown }

    /** The view [id] of the same screen as [v] (other tabs' pages hold views of the same ids). */
    private fun near(v: View, id: Int): View =
        generateSequence(v.parent as? ViewGroup) { it.parent as? ViewGroup }.mapNotNull { it.findViewById<View>(id) }.first()

    /**
     * Does the same search inside a dialog's own window, which the options sheet and the cancel
     * confirmation below use.
     */
    private fun shown(d: Dialog, id: Int) = all(d.window!!.decorView).filter { it.id == id && it.isShown }

    /**
     * Builds a text picture of the Conductor backstack for failure messages, read from the private
     * router field by reflection. Each controller gives its class name, a star when attached, and
     * its child routers' stacks nested in brackets, as in [A*[B*]].
     */
    private fun controllers(home: Activity): String {
        val root = home.javaClass.getDeclaredField("router").apply { isAccessible = true }.get(home) as com.bluelinelabs.conductor.Router
        fun describe(r: com.bluelinelabs.conductor.Router): String = r.backstack.joinToString(",", "[", "]") {
            it.controller.javaClass.simpleName + (if (it.controller.isAttached) "*" else "") + it.controller.childRouters.joinToString("") { c -> describe(c) }
        }
        return describe(root)
    }

    @Test
    fun offerIsOrderedListedAndCancelled() {
        // deepCopy detaches the saved list from the live state, so the order and the cancel below
        // cannot change it before it is restored.
        val before = numberState().getAsJsonArray("invoiceInsurances").deepCopy()
        try {
            val home = InvoicesTabTest.invoiceTab()
            Screens.idleUntil(what = { "the insurance button" }) { shown(home, R.id.buttonInvoiceInsurance).any() }
            shown(home, R.id.buttonInvoiceInsurance).first().performClick()
            // No insurance yet: the stand-in's offer (0.99 a month) is shown.
            val price = EuroAmountFormatter.formatEuro(BigDecimal("0.99"))
            // The description lambda lists every price currently shown, so a wait that ends
            // without the expected price says what appeared instead.
            Screens.idleUntil(what = { "the offer; price shown: " + shown(home, R.id.currentPrice).map { (it as TextView).text }.toList() }) {
                shown(home, R.id.currentPrice).any { (it as TextView).text.toString() == price }
            }
            // Picks the price view that shows this text, so that the proceed button clicked next
            // belongs to the same page.
            val priceView = shown(home, R.id.currentPrice).first { (it as TextView).text.toString() == price }
            near(priceView, R.id.proceedButton).performClick()

            Screens.idleUntil(what = { "the order form " + controllers(home) }) { shown(home, R.id.textInputEmail).any() }
            // The form fills in the offer's e-mail half a second after it opens; the customer keeps it.
            val opened = System.currentTimeMillis()
            // Waits a full second, double the form's half-second fill, so the fill cannot
            // overwrite the e-mail typed next.
            Screens.idleUntil { System.currentTimeMillis() - opened > 1000 }
            val email = shown(home, R.id.textInputEmail).first() as TextView
            email.text = "anna@example.lv"
            // The switches are looked up through near() from the e-mail field, so they belong to
            // the same form as that field.
            for (id in listOf(R.id.switchAdditionalAgreement, R.id.switchDefaultAgreement, R.id.switchInsuranceAgreement)) {
                (near(email, id) as CompoundButton).isChecked = true
            }
            near(email, R.id.buttonOrder).performClick()
            // The order counts as sent once the invoiceInsurances array holds exactly one entry;
            // the next line checks that entry's priceId.
            Screens.idleUntil(what = { "the order in the stand-in" }) { numberState().getAsJsonArray("invoiceInsurances").size() == 1 }
            assertEquals("INVINS-1", numberState().getAsJsonArray("invoiceInsurances")[0].asJsonObject["priceId"].asString)

            // The screen keeps the insurance list it loaded for ten seconds; back on it after that,
            // it loads the list again.
            val ordered = System.currentTimeMillis()
            // Waits 10.5 s, just past the screen's ten-second list cache. timeoutMs is raised to
            // 15 s so that the limit stays above this wait.
            Screens.idleUntil(timeoutMs = 15_000) { System.currentTimeMillis() - ordered > 10_500 }
            home.onBackPressed()
            Screens.idleUntil(what = { "the ordered insurance in the list" }) {
                shown(home, R.id.policyNumberValue).any { (it as TextView).text.toString() == "II-801" }
            }
            // The sheet is read as the latest dialog right after the click. The cancel
            // confirmation is then recognised as a latest dialog that differs from it.
            shown(home, R.id.optionsIcon).first().performClick()
            val sheet = ShadowDialog.getLatestDialog()
            shown(sheet, R.id.buttonCancelSubscription).first().performClick()
            Screens.idleUntil(what = { "the cancel confirmation" }) { ShadowDialog.getLatestDialog() != sheet }
            shown(ShadowDialog.getLatestDialog(), R.id.positive_button).first().performClick()
            // Cancelling empties the array, and the tab then shows the offer's proceed button
            // again.
            Screens.idleUntil(what = { "the cancel in the stand-in" }) { numberState().getAsJsonArray("invoiceInsurances").size() == 0 }
            Screens.idleUntil(what = { "the offer again" }) { shown(home, R.id.proceedButton).any() }
        } finally {
            // JsonObject.add replaces the invoiceInsurances member with the saved copy, whatever
            // the test left in it.
            numberState().add("invoiceInsurances", before)
        }
    }
}
