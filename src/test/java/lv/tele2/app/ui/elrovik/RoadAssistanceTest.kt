package lv.tele2.app.ui.elrovik

import android.view.View
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.npdconcept.android.tele2.postpaid.R
import lv.tele2.app.Screens
import lv.tele2.app.Screens.all
import lv.tele2.app.Screens.texts
import lv.tele2.app.main.HomeShellTest
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** V12: road assistance from the Services tab shows the customer's vehicle with a policy in force. */
@RunWith(RobolectricTestRunner::class)
class RoadAssistanceTest {

    @Test
    fun theInsuredVehicleIsShown() {
        val home = HomeShellTest.loggedInHome()
        Screens.idleUntil { home.findViewById<BottomNavigationView>(R.id.bottomNavigationView) != null }
        home.findViewById<View>(R.id.action_services).performClick()
        Screens.idleUntil(what = { "services tab" }) { all(home.window.decorView).any { it.id == R.id.buttonElroVik } }
        all(home.window.decorView).first { it.id == R.id.buttonElroVik }.performClick()
        val intent = Screens.started(home, ElroVikActivity::class.java)
        val roadAssistance = Robolectric.buildActivity(ElroVikActivity::class.java, intent).setup().get()
        // The stand-in holds two vehicles for the customer's personal code; only one policy is in force.
        Screens.idleUntil(what = { "vehicle status; shows " + texts(roadAssistance.window.decorView) +
            " requests: " + lv.tele2.app.TestTele2App.backend().requests().takeLast(5) }) {
            texts(roadAssistance.window.decorView).containsAll(listOf("AB-1234", "Skoda Octavia"))
        }
        assertFalse(all(roadAssistance.window.decorView).any { it is TextView && it.text.toString() == "XY-999" })
    }
}
