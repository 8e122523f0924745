/*
 * Tests ending a car insurance policy reached from the Services tab. The test opens the tab, taps
 * the car insurance button, builds ServiceActivity from the intent the home screen started, and
 * waits for the row with plate AB-1234. It checks the policy number, and checks that the end date
 * equals the backend's validUntil reformatted with FormatUtils.dateFormat. It then expands the
 * row, taps terminate and confirms the dialog. Finally it waits for the end date to become today
 * while the start date stays the same. The finally block writes the old validUntil back through
 * carPolicy(), so later tests see the policy unchanged.
 */
package lv.tele2.app.menu.services

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonObject
import com.npdconcept.android.tele2.postpaid.R
import java.util.Date
import lv.tele2.app.Screens
import lv.tele2.app.Screens.all
import lv.tele2.app.Screens.texts
import lv.tele2.app.TestTele2App
import lv.tele2.app.main.HomeShellTest
import lv.tele2.app.utils.FormatUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** V11: car insurance from the Services tab: the policies are listed, and one is terminated. */
@RunWith(RobolectricTestRunner::class)
class CarInsuranceTest {

    /**
     * Unlike the other tests' helpers, this returns the whole view tree, hidden views included.
     * Callers filter by id or type themselves.
     */
    private fun shown(a: Activity) = all(a.window.decorView)

    /** The stand-in's car policy of customer 29000001 (to restore what the test changed). */
    private fun carPolicy(): JsonObject {
        // Picks the customer by msisdn and then the first entry of that customer's carInsurances
        // array.
        return TestTele2App.backendState().getAsJsonArray("customers").map { it.asJsonObject }
            .first { it.get("msisdn").asString == "29000001" }
            .getAsJsonArray("carInsurances")[0].asJsonObject
    }

    /** The value shown in the policy row's key-value line [id]. */
    private fun value(a: Activity, id: Int): String =
        all(shown(a).first { it.id == id }).filterIsInstance<TextView>().last().text.toString()

    @Test
    fun terminatingAPolicyShowsTheDayItEnds() {
        val home = HomeShellTest.loggedInHome()
        Screens.idleUntil { home.findViewById<BottomNavigationView>(R.id.bottomNavigationView) != null }
        home.findViewById<View>(R.id.action_services).performClick()
        Screens.idleUntil(what = { "services tab" }) { shown(home).any { it.id == R.id.buttonKasko } }
        shown(home).first { it.id == R.id.buttonKasko }.performClick()
        val intent = Screens.started(home, ServiceActivity::class.java)
        // The end date is read before the screen loads. The first date assertion and the restore
        // in finally both use the value from before termination.
        val endBefore = carPolicy().get("validUntil").asString
        val services = Robolectric.buildActivity(ServiceActivity::class.java, intent).setup().get()
        try {
            Screens.idleUntil(what = { "policy list; requests: " + TestTele2App.backend().requests().takeLast(5) +
                    " shows " + texts(services.window.decorView) }) {
                shown(services).filterIsInstance<TextView>().any { it.text.toString() == "AB-1234" }
            }
            assertEquals("KASKO-501", value(services, R.id.policy_no))
            // The backend keeps the date as yyyy-MM-dd. The expected text is that value parsed and
            // reformatted with the same FormatUtils.dateFormat the screen uses.
            assertEquals(FormatUtils.dateFormat.format(java.text.SimpleDateFormat("yyyy-MM-dd").parse(endBefore)),
                value(services, R.id.end_date))
            val start = value(services, R.id.start_date)
            shown(services).first { it.id == R.id.group_header }.performClick()
            shown(services).first { it.id == R.id.terminate_contract }.performClick()
            // ShadowDialog.getLatestDialog() returns the dialog most recently shown, which is the
            // confirmation opened by the terminate click.
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.positive_button).performClick()
            // Today is formatted with the same pattern as the shown end date, so the strings can
            // be compared directly.
            val today = FormatUtils.dateFormat.format(Date())
            Screens.idleUntil(what = { "end date $today; shows " + value(services, R.id.end_date) }) {
                value(services, R.id.end_date) == today
            }
            // The start date was read before termination; it must not change when the policy ends.
            assertEquals(start, value(services, R.id.start_date))
        } finally {
            carPolicy().addProperty("validUntil", endBefore)
        }
    }
}
