package invoice2

import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.npdconcept.android.tele2.postpaid.R
import lv.tele2.app.main.MainActivity
import lv.tele2.app.Screens
import lv.tele2.app.main.HomeShellTest
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** I1: the invoice tab (second bottom tab) shows the unpaid bill of the stand-in's account. */
@RunWith(RobolectricTestRunner::class)
class InvoicesTabTest {

    companion object {
        /** Logs in and picks the invoice tab in the bottom navigation, as a user does. */
        fun invoiceTab(): MainActivity {
            val home = HomeShellTest.loggedInHome()
            var nav: BottomNavigationView? = null
            Screens.idleUntil { home.findViewById<BottomNavigationView>(R.id.bottomNavigationView).also { nav = it } != null }
            nav!!.selectedItemId = R.id.action_invoices
            return home
        }
    }

    @Test
    fun invoiceTabShowsTheUnpaidBill() {
        val home = invoiceTab()
        Screens.idleUntil(what = { "the bill amount" }) {
            home.findViewById<TextView>(R.id.textBillAmount)?.text?.toString() == "21,50 €"
        }
        assertTrue(home.findViewById<TextView>(R.id.textPaymentTerm).text.toString().startsWith("Pay until"))
    }
}
