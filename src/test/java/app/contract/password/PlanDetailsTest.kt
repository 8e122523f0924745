package app.contract.password

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.npdconcept.android.tele2.postpaid.R
import java.time.Duration
import lv.tele2.app.Screens
import lv.tele2.app.Screens.texts
import lv.tele2.app.TestTele2App.backendState
import lv.tele2.app.main.HomeShellTest
import lv.tele2.app.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** P1: the overview's plan card opens the plan details, which show the plan and, on request, the contract password. */
@RunWith(RobolectricTestRunner::class)
class PlanDetailsTest {

    companion object {
        /** Logs in, passes the biometric suggestion and taps the overview's plan card, as a user does. */
        fun planDetails(): MainActivity {
            val home = HomeShellTest.homePastSuggestion()
            Screens.idleUntil(what = { "the plan card; shown: " + texts(home.window.decorView) }) {
                texts(home.window.decorView).contains("Medium")
            }
            home.findViewById<View>(R.id.currentPlanItemView).performClick()
            Screens.idleUntil(what = { "the plan details; shown: " + texts(home.window.decorView) }) {
                home.findViewById<View>(R.id.includeContractPassword) != null
            }
            return home
        }
    }

    @Test
    fun planDetailsShowThePlanAndTheContractPassword() {
        // Medium with no minutes included: 0 is shown as 0, not as unlimited.
        val medium = backendState().getAsJsonArray("plans").map { it.asJsonObject }.first { it.get("name").asString == "Medium" }
        val minutes = medium.get("callAmount")
        medium.addProperty("callAmount", 0)
        val home = planDetails()
        try {
            Screens.idleUntil(what = { "the plan's minutes; shown: " + texts(home.window.decorView) }) {
                texts(home.findViewById(R.id.voiceLimitView)).contains("0")
            }
        } finally {
            medium.add("callAmount", minutes)
        }
        // Medium's 20 GB (the stand-in answers it in KB, as the app reads it).
        assertTrue(texts(home.findViewById(R.id.mobileDataLimitView)).contains("20 GB"))
        val details = home.findViewById<View>(R.id.includeContractPassword).parent as View
        assertTrue(texts(details.findViewById(R.id.currentPlanItemView)).contains("Medium"))
        // Medium is a voice plan: its info block tells of voice plans.
        assertTrue(texts(home.findViewById(R.id.infoBlock)).contains(home.getString(R.string.my_plan_voice_info_block)))
        home.findViewById<View>(R.id.buttonContractPassword).performClick()
        Screens.idleUntil(what = { "the contract password" }) {
            home.findViewById<TextView>(R.id.textContractPassword).text.isNotEmpty()
        }
        assertEquals("ANNA-7781", home.findViewById<TextView>(R.id.textContractPassword).text.toString())
        // The section opened on that one tap and stays open once its animation has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(listOf("ANNA-7781"), texts(home.findViewById(R.id.containerContractPassword)))
    }
}
