package app.services

import android.app.Activity
import android.net.Uri
import android.view.View
import android.widget.Switch
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.npdconcept.android.tele2.postpaid.R
import lv.tele2.app.Screens
import lv.tele2.app.Screens.all
import lv.tele2.app.TestTele2App
import lv.tele2.app.main.HomeShellTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import lv.tele2.app.main.externalweb.WVExternalInfoActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The Services tab: V1 other (core) services on and off, V2 abroad offers and home internet links. */
@RunWith(RobolectricTestRunner::class)
class ServicesTabTest {

    private fun shown(a: Activity) = all(a.window.decorView)

    private fun textView(a: Activity, text: String): TextView? =
        shown(a).filterIsInstance<TextView>().firstOrNull { it.text?.toString() == text }

    private fun servicesTab(): Activity {
        val home = HomeShellTest.loggedInHome()
        Screens.idleUntil { home.findViewById<BottomNavigationView>(R.id.bottomNavigationView) != null }
        home.findViewById<View>(R.id.action_services).performClick()
        Screens.idleUntil(what = { "services tab" }) { shown(home).any { it.id == R.id.buttonOtherServices } }
        return home
    }

    /** The switch of the list row that shows [name]. */
    private fun switchOf(a: Activity, name: String): Switch {
        var row: View = textView(a, name)!!
        while (all(row).none { it is Switch }) row = row.parent as View
        return all(row).filterIsInstance<Switch>().first()
    }

    @Test
    fun coreServicesAreListedAndTurnOnAndOff() {
        val home = servicesTab()
        shown(home).first { it.id == R.id.buttonOtherServices }.performClick()
        Screens.idleUntil(what = { "core services list" }) { textView(home, "Voicemail") != null }
        assertTrue(switchOf(home, "Voicemail").isChecked)
        // Not every row fits on the screen: until the Hidden number row shows, the list is scrolled to its
        // other end, as a user does (the row moves to the top of the list once it is on).
        fun hiddenNumber(): Switch? {
            if (textView(home, "Hidden number") != null) return switchOf(home, "Hidden number")
            val list = shown(home).filterIsInstance<RecyclerView>().first { it.id == R.id.recyclerEmptyView }
            list.scrollToPosition(if (list.canScrollVertically(1)) list.adapter!!.itemCount - 1 else 0)
            return null
        }
        Screens.idleUntil(what = { "Hidden number row" }) { hiddenNumber() != null }
        val hidden = hiddenNumber()!!
        assertTrue(!hidden.isChecked)

        val backend = TestTele2App.backend()
        val before = backend.requests().size
        hidden.performClick()
        Screens.idleUntil(what = { "order of CS-ID; requests: " + backend.requests().drop(before) }) {
            backend.requests().drop(before).any { it.startsWith("POST") && it.contains("coreServices/CS-ID") }
        }
        Screens.idleUntil(what = { "Hidden number shown on" }) { hiddenNumber()?.isChecked == true }

        val mid = backend.requests().size
        hiddenNumber()!!.performClick()
        Screens.idleUntil(what = { "switching CS-ID off; requests: " + backend.requests().drop(mid) }) {
            backend.requests().drop(mid).any { it.startsWith("DELETE") && it.contains("coreServices/CS-ID") }
        }
    }

    /** V2: the abroad offers and home internet buttons open their web pages in the app's web screen. */
    @Test
    fun abroadAndHomeInternetOpenTheirPages() {
        val home = servicesTab()
        val app = home.application
        shown(home).first { it.id == R.id.buttonTariffPlan }.performClick()
        val abroad = Screens.started(home, WVExternalInfoActivity::class.java)
        assertEquals(app.getString(R.string.btn_calls_and_internet_abroad_offers_link),
            abroad.getStringExtra("url"))
        assertEquals("https", Uri.parse(abroad.getStringExtra("url")).scheme)
        shown(home).first { it.id == R.id.buttonHomeInternet }.performClick()
        val internet = Screens.started(home, WVExternalInfoActivity::class.java)
        assertEquals(app.getString(R.string.btn_internet_offers_link), internet.getStringExtra("url"))
    }
}
