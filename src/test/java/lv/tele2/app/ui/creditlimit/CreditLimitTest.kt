package lv.tele2.app.ui.creditlimit

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.google.gson.JsonObject
import com.npdconcept.android.tele2.postpaid.R
import invoice2.InvoicesTabTest
import lv.tele2.app.Screens
import lv.tele2.app.Screens.all
import lv.tele2.app.TestTele2App.numberState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** I7: the cost limits screen from the invoice tab shows the number's limits and saves a new premium limit. */
// The credit limit row sets precomputed text, which only the native graphics compare correctly.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class CreditLimitTest {

    private fun shown(a: Activity, id: Int) = all(a.window.decorView).filter { it.id == id && it.isShown }

    private fun texts(a: Activity, id: Int) = shown(a, id).map { (it as TextView).text.toString() }.toList()

    @Test
    fun limitsAreShownAndANewPremiumLimitIsSaved() {
        val premiumBefore = numberState().getAsJsonObject("premiumLimit").deepCopy()
        try {
            val home = InvoicesTabTest.invoiceTab()
            Screens.idleUntil(what = { "the cost limits button" }) { shown(home, R.id.buttonCostLimits).any() }
            shown(home, R.id.buttonCostLimits).first().performClick()
            // Spending type, spending limit 50, premium limit 10; credit limit 100.
            Screens.idleUntil(what = { "the limits; shown: " + texts(home, R.id.dropDownValue) }) {
                texts(home, R.id.dropDownValue).drop(1) == listOf("50", "10") && shown(home, R.id.textCreditLimitValue).any()
            }
            assertEquals(true, texts(home, R.id.textCreditLimitValue).first().contains("100"))

            shown(home, R.id.dropDownContainer).toList()[2].performClick()
            Screens.idleUntil(what = { "the premium limit values" }) { texts(home, R.id.title).contains("20") }
            shown(home, R.id.title).first { (it as TextView).text.toString() == "20" }.let { it.parent as View }.performClick()
            Screens.idleUntil(what = { "the chosen premium limit" }) { texts(home, R.id.dropDownValue).drop(2) == listOf("20") }
            // Only the premium limit's save button shows: its value changed.
            shown(home, R.id.buttonSaveCredit).single().performClick()
            Screens.idleUntil(what = { "the saved premium limit; " + numberState() }) {
                numberState().getAsJsonObject("premiumLimit")["limit"].asInt == 20
            }
            assertEquals("CutOff", numberState().getAsJsonObject("premiumLimit")["warningType"].asString)
            // The saved 20 is now the premium limit, so going back to 10 is a change to save.
            Screens.idleUntil(what = { "the save button to go" }) { shown(home, R.id.buttonSaveCredit).none() }
            shown(home, R.id.dropDownContainer).toList()[2].performClick()
            Screens.idleUntil(what = { "the premium limit values" }) { texts(home, R.id.title).contains("10") }
            shown(home, R.id.title).first { (it as TextView).text.toString() == "10" }.let { it.parent as View }.performClick()
            Screens.idleUntil(what = { "the premium limit's save button" }) { shown(home, R.id.buttonSaveCredit).count() == 1 }
        } finally {
            numberState().add("premiumLimit", premiumBefore)
        }
    }
}
