/*
 * Tests road assistance reached from the Services tab. The test opens the tab, taps the road
 * assistance button and builds ElroVikActivity from the started intent. It waits until both listed
 * vehicles' plates and models appear, and checks that XY-999 does not. Tapping the first recycler
 * row must open a status view, found through its call-for-help button, whose plate field reads
 * AB-1234.
 */
package lv.tele2.app.ui.elrovik

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.npdconcept.android.tele2.postpaid.R
import lv.tele2.app.Screens
import lv.tele2.app.Screens.all
import lv.tele2.app.Screens.texts
import lv.tele2.app.main.HomeShellTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** V12: road assistance from the Services tab lists the customer's vehicles with a policy in force; a row opens its status. */
@RunWith(RobolectricTestRunner::class)
class RoadAssistanceTest {

    @Test
    fun theInsuredVehicleIsShown() {
        val home = HomeShellTest.loggedInHome()
        // The services item can only be clicked once the bottom navigation exists, so the test
        // waits for it first.
        Screens.idleUntil { home.findViewById<BottomNavigationView>(R.id.bottomNavigationView) != null }
        home.findViewById<View>(R.id.action_services).performClick()
        Screens.idleUntil(what = { "services tab" }) { all(home.window.decorView).any { it.id == R.id.buttonElroVik } }
        all(home.window.decorView).first { it.id == R.id.buttonElroVik }.performClick()
        val intent = Screens.started(home, ElroVikActivity::class.java)
        val roadAssistance = Robolectric.buildActivity(ElroVikActivity::class.java, intent).setup().get()
        // The stand-in holds three vehicles for the customer's personal code; two policies are in force.
        val decor = roadAssistance.window.decorView
        // On timeout, the message includes the texts on screen and the last five backend requests.
        Screens.idleUntil(what = { "vehicle list; shows " + texts(decor) +
            " requests: " + lv.tele2.app.TestTele2App.backend().requests().takeLast(5) }) {
            texts(decor).containsAll(listOf("AB-1234", "Skoda Octavia", "CD-5678", "Volvo V60"))
        }
        // The check covers every TextView in the tree, shown or hidden, so the plate must be
        // absent altogether.
        assertFalse(all(decor).any { it is TextView && it.text.toString() == "XY-999" })
        // The first vehicle's row opens its status.
        (all(decor).first { it.id == R.id.recycler } as ViewGroup).getChildAt(0).performClick()
        Screens.idleUntil(what = { "vehicle status; shows " + texts(decor) }) {
            // Here the button must be visible, not just present in the tree, before the status is
            // read.
            all(decor).any { it.id == R.id.button_call_for_help && it.isShown }
        }
        // The status panel is found as the call button's parent, so the plate field read next
        // belongs to the opened vehicle.
        val status = all(decor).first { it.id == R.id.button_call_for_help }.parent as View
        assertEquals("AB-1234", status.findViewById<TextView>(R.id.vehicle_license_value).text.toString())
    }
}
