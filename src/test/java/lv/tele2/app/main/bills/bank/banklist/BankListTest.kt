/*
 * Drives a bill payment from the invoice tab to the bank's payment screen. The companion's
 * bankList() logs in through InvoicesTabTest.invoiceTab() and presses the pay button. It then
 * waits until the bank list shows two rows and the amount field shows 21,50 €, so other tests can
 * start from that screen. The test types a new amount, taps the second bank's logo and reads the
 * PaymentInfo extra of the WebViewPaymentActivity intent. It checks the provider, amount and
 * reference there, and that a payment POST reached the backend after a count of its request log.
 */
package lv.tele2.app.main.bills.bank.banklist

import android.app.Activity
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.npdconcept.android.tele2.postpaid.R
import invoice2.InvoicesTabTest
import lv.tele2.app.main.MainActivity
import lv.tele2.app.Screens
import lv.tele2.app.Screens.all
import lv.tele2.app.TestTele2App
import lv.tele2.app.entities.PaymentInfo
import lv.tele2.app.main.bills.bank.payment.WebViewPaymentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** I3: paying a bill from the invoice tab: the bank list opens the chosen bank's payment page. */
@RunWith(RobolectricTestRunner::class)
class BankListTest {

    companion object {
        /**
         * isShown is true only when the view and all its ancestors are visible, so the filter
         * drops views that share the id but sit hidden in the tree.
         */
        private fun shown(a: Activity, id: Int) = all(a.window.decorView).filter { it.id == id && it.isShown }

        /** Logs in, opens the invoice tab and pays the current bill: the bank list, with the bill's amount. */
        fun bankList(): MainActivity {
            val home = InvoicesTabTest.invoiceTab()
            Screens.idleUntil(what = { "the pay button" }) { shown(home, R.id.buttonPayForCurrentInvoice).any() }
            shown(home, R.id.buttonPayForCurrentInvoice).first().performClick()
            // On timeout, the message lists the amounts shown and each list's adapter count
            // against its laid-out child count.
            Screens.idleUntil(what = { "the banks; shown " + shown(home, R.id.textEditInvoiceAmount).map { (it as TextView).text }.toList() +
                    shown(home, R.id.bankList).map { (it as RecyclerView).adapter?.itemCount.toString() + "/" + it.childCount }.toList() }) {
                // childCount counts laid-out rows, so waiting for 2 guarantees that getChildAt(1)
                // in the test exists.
                shown(home, R.id.bankList).any { (it as RecyclerView).childCount == 2 } &&
                    shown(home, R.id.textEditInvoiceAmount).any { (it as TextView).text.toString() == "21,50 €" }
            }
            return home
        }
    }

    @Test
    fun chosenBankGetsAPaymentOfTheTypedAmount() {
        val home = bankList()
        val backend = TestTele2App.backend()
        // Counting the requests before the tap lets the last assertion look only at requests the
        // payment made.
        val before = backend.requests().size
        (shown(home, R.id.textEditInvoiceAmount).first() as EditText).setText("10,5")
        val banks = shown(home, R.id.bankList).first() as RecyclerView
        // Row 1 is the second bank, and its image view takes the click. The provider id "seb"
        // asserted below is tied to this row.
        all(banks.getChildAt(1)).first { it.id == R.id.image }.performClick()
        val payment = Screens.started(home, WebViewPaymentActivity::class.java)
        val info = payment.getSerializableExtra("bank_link_url") as PaymentInfo
        assertEquals("seb", info.parameters.paymentProviderId)
        // The amount is typed as "10,5" with a comma and must reach the payment as "10.5" with a
        // dot.
        assertEquals("10.5", info.parameters.amount)
        assertEquals("P1000001", info.parameters.paymentReferenceNumber)
        assertTrue(info.redirectUrl.endsWith("/bank/pay/" + info.parameters.stamp))
        assertTrue(backend.requests().drop(before).contains("POST /1000001/payments"))
    }
}
