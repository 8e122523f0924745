package app.dashboard

import android.view.View
import com.npdconcept.android.tele2.postpaid.R
import lv.tele2.app.Screens
import lv.tele2.app.Screens.texts
import lv.tele2.app.main.HomeShellTest
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** O1, O3, O11: after log in and the biometric suggestion, the overview's plan card shows the active plan. */
@RunWith(RobolectricTestRunner::class)
class OverviewTest {

    @Test
    fun overviewShowsTheActivePlan() {
        val home = HomeShellTest.loggedInHome()
        // The biometric set-up suggestion (O11) opens first, over the overview: pass it.
        Screens.idleUntil(what = { "the biometric suggestion" }) { home.findViewById<View>(R.id.nextButton) != null }
        home.findViewById<View>(R.id.nextButton).performClick()
        Screens.idleUntil(what = { "the plan card; shown: " + texts(home.window.decorView) }) {
            texts(home.window.decorView).contains("Medium")
        }
    }
}
