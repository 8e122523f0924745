package app.services

import android.app.Activity
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import com.google.gson.JsonObject
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.npdconcept.android.tele2.postpaid.R
import lv.tele2.app.Screens
import lv.tele2.app.Screens.all
import lv.tele2.app.TestTele2App
import lv.tele2.app.TestTele2App.numberState
import lv.tele2.app.main.HomeShellTest
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowDialog
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * V3: smart TV plans from the Services tab: an add-on is ordered from its details; cancelling the
 * base plan offers the win-back first, then cancels.
 */
@RunWith(RobolectricTestRunner::class)
class SmartTvTest {

    @get:Rule val compose = createEmptyComposeRule()

    private fun shown(a: Activity) = all(a.window.decorView)


    private fun tvScreen(): Activity {
        val home = HomeShellTest.loggedInHome()
        Screens.idleUntil { home.findViewById<BottomNavigationView>(R.id.bottomNavigationView) != null }
        home.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.action_services
        Screens.idleUntil(what = { "services tab" }) { shown(home).any { it.id == R.id.buttonSmartTv } }
        shown(home).first { it.id == R.id.buttonSmartTv }.performClick()
        Screens.idleUntil(what = { "TV plans" }) {
            compose.onAllNodesWithText("TV Basic").fetchSemanticsNodes().isNotEmpty() &&
                compose.onAllNodesWithText("Sport").fetchSemanticsNodes().isNotEmpty()
        }
        return home
    }

    @Test
    fun addOnIsOrderedFromItsDetails() {
        val home = tvScreen()
        val backend = TestTele2App.backend()
        val before = backend.requests().size
        val tvBefore = numberState().getAsJsonObject("smartTv").deepCopy()
        try {
            // The add-on rows' tick boxes: Sport comes before Kids in the catalogue.
            val ticks = shown(home).filter { it.id == R.id.checkboxBlue }.toList()
            (ticks.first() as CompoundButton).performClick()
            Screens.idleUntil(what = { "add-on details" }) { shown(home).any { it.id == R.id.buttonOrder } }
            val order = shown(home).first { it.id == R.id.buttonOrder }
            // No order before the agreements (the general terms and the add-on's own) are accepted.
            assertFalse(order.isEnabled)
            (shown(home).first { it.id == R.id.switchDefaultAgreement } as CompoundButton).isChecked = true
            assertFalse(order.isEnabled)
            (shown(home).first { it.id == R.id.switchAdditionalAgreement } as CompoundButton).isChecked = true
            assertTrue(order.isEnabled)
            order.performClick()
            Screens.idleUntil(what = { "order of TV-SPORT; requests: " + backend.requests().drop(before) }) {
                backend.requests().drop(before).any { it.startsWith("POST") && it.contains("go3/order") }
            }
            // The stand-in took the order: the add-on is now active beside the base plan.
            Screens.idleUntil(what = { "TV-SPORT active: " + numberState().getAsJsonObject("smartTv") }) {
                numberState().getAsJsonObject("smartTv").getAsJsonArray("active").map { it.asString } == listOf("TV-BASIC", "TV-SPORT")
            }
        } finally {
            // Put the customer's TV back as it was for the other tests of the run.
            numberState().add("smartTv", tvBefore)
        }
    }

    @Test
    fun cancellingOffersTheWinBackFirstThenCancels() {
        val home = tvScreen()
        val backend = TestTele2App.backend()
        val before = backend.requests().size
        val tvBefore = numberState().getAsJsonObject("smartTv").deepCopy()
        val cancelText = home.getString(R.string.go3_cancel_btn)
        fun cancels() = backend.requests().drop(before).filter { it.startsWith("POST") && it.contains("go3/cancel") }
        try {
            // TV Basic has a binding agreement: its binding info is confirmed first.
            compose.onAllNodesWithText(cancelText).onFirst().performClick()
            Screens.idleUntil(what = { "binding info dialog" }) {
                ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.buttonProceed)?.isShown == true
            }
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.buttonProceed).performClick()
            // The win-back offer comes instead of the cancellation.
            Screens.idleUntil(what = { "win-back offer; requests: " + backend.requests().drop(before) }) {
                compose.onAllNodesWithText(home.getString(R.string.go3_cancel_winback_title)).fetchSemanticsNodes().isNotEmpty() &&
                    compose.onAllNodesWithText("TV Basic, half price").fetchSemanticsNodes().isNotEmpty()
            }
            assertTrue(cancels().isEmpty())
            // Turning the offer down cancels the plan.
            compose.onAllNodesWithText(cancelText).onLast().performClick()
            Screens.idleUntil(what = { "cancel of TV-BASIC; requests: " + backend.requests().drop(before) }) {
                cancels().isNotEmpty()
            }
            assertFalse(numberState().getAsJsonObject("smartTv").getAsJsonArray("active").any { it.asString == "TV-BASIC" })
        } finally {
            numberState().add("smartTv", tvBefore)
        }
    }
}
