/*
 * Drives the SIM card screens in Robolectric. One test opens the SIM information from the plan
 * details and orders an eSIM to an e-mail address. The other switches to a business account and
 * activates a new SIM by its ICC number. Each test copies the number's "sim" object from the
 * backend state before it acts and writes the copy back in finally, so later tests of the run see
 * the SIM as it was. Every step waits with Screens.idleUntil on a condition, and its what lambda
 * builds a text from the current screen.
 */
package app.simcard.ordersuccess

import android.view.View
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.printToString
import app.contract.password.PlanDetailsTest
import com.google.gson.JsonObject
import com.npdconcept.android.tele2.postpaid.R
import lv.tele2.app.main.HomeShellTest
import lv.tele2.app.Screens
import lv.tele2.app.Screens.texts
import lv.tele2.app.TestTele2App
import lv.tele2.app.TestTele2App.numberState
import lv.tele2.app.main.MainActivity
import org.robolectric.annotation.Config
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** P5: the plan details open the SIM card information (from the stand-in); an eSIM is ordered from there. */
@RunWith(RobolectricTestRunner::class)
class SimCardTest {

    @get:Rule val compose = createEmptyComposeRule()

    /**
     * True when any Compose node's text contains the given text, so a value inside a longer label
     * still matches; an empty node list means false.
     */
    private fun shows(text: String) = compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun simCardInfoIsShownAndAnESimIsOrdered() {
        val home = PlanDetailsTest.planDetails()
        // deepCopy detaches the snapshot, so later changes to the live state do not reach it.
        val sim = numberState().getAsJsonObject("sim").deepCopy()
        try {
            home.findViewById<View>(R.id.simCardInfoButton).performClick()
            // Both the ICC number, grouped with spaces, and 1234 must be drawn before the eSIM
            // button is pressed.
            Screens.idleUntil(what = { "the SIM card information; shown: " + compose.onAllNodes(isRoot()).printToString(30) }) { shows("8937 1020 0000 0000 011") && shows("1234") }
            compose.onNodeWithText(home.getString(R.string.sim_card_btn_esim)).performClick()
            Screens.idleUntil(what = { "the eSIM order" }) { shows(home.getString(R.string.button_order)) }
            // onNode needs exactly one match, so the order form must hold a single editable field;
            // with a second field this step fails as ambiguous.
            compose.onNode(hasSetTextAction()).performTextReplacement("anna@example.lv")
            compose.onNodeWithText(home.getString(R.string.button_order)).performClick()
            // The wait ends only once the backend state records where the eSIM was sent; the
            // assertions then check the pending order kind and that address.
            Screens.idleUntil(what = { "the stand-in to take the eSIM order" }) {
                numberState().getAsJsonObject("sim").has("esimSentTo")
            }
            assertEquals("eSIM", numberState().getAsJsonObject("sim").get("pendingOrder").asString)
            assertEquals("anna@example.lv", numberState().getAsJsonObject("sim").get("esimSentTo").asString)
        } finally {
            // add under the same key replaces the live sim object with the snapshot.
            numberState().add("sim", sim)
        }
    }

    /** Logs in as 29000002, picks "Janis business" (owner of a business account) and opens its plan details. */
    private fun janisBusinessPlanDetails(): MainActivity {
        val home = HomeShellTest.chosenAccountHome("Janis business")
        // The condition clicks nextButton on every retry, paging through the plan cards until one
        // reads Business; the safe call skips the click while the button is absent.
        Screens.idleUntil(what = { "the plan card; shown: " + texts(home.window.decorView) + TestTele2App.backend().requests().takeLast(25) }) {
            home.findViewById<View>(R.id.nextButton)?.performClick()
            texts(home.window.decorView).contains("Business")
        }
        home.findViewById<View>(R.id.currentPlanItemView).performClick()
        Screens.idleUntil(what = { "the plan details" }) { home.findViewById<View>(R.id.simCardInfoButton) != null }
        return home
    }

    /** A tall screen, so the activation button below the order buttons is laid out. */
    @Test
    @Config(qualifiers = "h1000dp")
    fun theOwnerOfABusinessAccountActivatesANewSim() {
        val home = janisBusinessPlanDetails()
        // The plan opened belongs to 29000004, so that number's sim state is the one copied and
        // restored.
        val sim = numberState("29000004").getAsJsonObject("sim").deepCopy()
        try {
            home.findViewById<View>(R.id.simCardInfoButton).performClick()
            val activate = home.getString(R.string.sim_card_btn_activate)
            Screens.idleUntil(what = { "the activation button; shown: " + compose.onAllNodes(isRoot()).printToString(30) }) { shows(activate) }
            compose.onNodeWithText(activate).performClick()
            Screens.idleUntil(what = { "the activation screen" }) { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
            compose.onNode(hasSetTextAction()).performTextReplacement("8937102000000000099")
            // More than one node can carry the activate text, so the match is narrowed to
            // clickable nodes and the last one is pressed.
            compose.onAllNodes(hasText(activate) and hasClickAction()).onLast().performClick()
            Screens.idleUntil(what = { "the stand-in to take the new SIM" }) {
                // The wait ends once the stored ICC differs from 8937102000000000044, the value it
                // holds before activation; the next lines then check the new value and the
                // activation request.
                numberState("29000004").getAsJsonObject("sim").get("iccId").asString != "8937102000000000044"
            }
            assertEquals("8937102000000000099", numberState("29000004").getAsJsonObject("sim").get("iccId").asString)
            assertTrue(TestTele2App.backend().requests().contains("POST /sim/activate"))
        } finally {
            numberState("29000004").add("sim", sim)
        }
    }
}
