/*
 * A Robolectric test that opens the invoice tab activity from InvoicesTabTest.invoiceTab and
 * clicks its statistics button once Screens.idleUntil finds it shown. It then waits for the
 * summary list to hold three rows and checks the quantity text of each row and the formatted total
 * under the list. Every lookup goes through shown, so only views that are actually on screen
 * count.
 */
package summary

import android.app.Activity
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.npdconcept.android.tele2.postpaid.R
import invoice2.InvoicesTabTest
import java.math.BigDecimal
import lv.tele2.app.Screens
import lv.tele2.app.Screens.all
import lv.tele2.app.utils.EuroAmountFormatter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** I6: usage statistics from the invoice tab list the number's usage of the period and its total cost. */
@RunWith(RobolectricTestRunner::class)
class StatisticsTest {

    /**
     * Filters every view that Screens.all yields from the window's decor view to those with the
     * given id. isShown also needs each ancestor to be visible, so a view inside a hidden parent
     * is left out.
     */
    private fun shown(a: Activity, id: Int) = all(a.window.decorView).filter { it.id == id && it.isShown }

    @Test
    fun usageOfThePeriodIsListedWithItsTotal() {
        val home = InvoicesTabTest.invoiceTab()
        Screens.idleUntil(what = { "the statistics button" }) { shown(home, R.id.buttonStatistics).any() }
        shown(home, R.id.buttonStatistics).first().performClick()
        Screens.idleUntil(what = { "the usage rows" }) {
            // Three children matches the three rows asserted below; reading quantity_value before
            // all three are attached would give a shorter list.
            shown(home, R.id.summary_recycler_view).any { (it as RecyclerView).childCount == 3 }
        }
        // Collects the quantity text of every shown row, one entry per row.
        val rows = shown(home, R.id.quantity_value).map { (it as TextView).text.toString() }.toList()
        assertEquals(listOf("7.5 GB", "12 SMS", "2 CALL"), rows)
        // The stand-in's costs with tax: 0.00 + 0.72 + 3.10.
        assertEquals(EuroAmountFormatter.formatEuro(BigDecimal("3.82")),
            (shown(home, R.id.summarySumPriceView).first() as TextView).text.toString())
    }
}
