package app.torderia

import android.app.Activity
import android.os.Looper
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import android.view.View
import android.widget.CompoundButton
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.printToString
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.npdconcept.android.tele2.postpaid.R
import lv.tele2.app.Screens
import lv.tele2.app.Screens.all
import lv.tele2.app.TestTele2App
import lv.tele2.app.common.Tele2OrderConfirmDialog
import lv.tele2.app.main.HomeShellTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * V4-V9: the network security product from the Services tab: overview, cancel and buy, a number's
 * incidents, protection filters, time rules, allowed / blocked domains, alerts.
 * The screen is made tall so that each Compose list shows all its rows at once.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1400dp")
class NetSecurityTest {

    @get:Rule val compose = createEmptyComposeRule()

    private lateinit var home: Activity

    private fun shown(a: Activity) = all(a.window.decorView)

    private fun str(id: Int) = home.getString(id)

    private fun nodes(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes()

    private fun has(text: String) = nodes(text).isNotEmpty()

    private fun tree(): String = try {
        val roots = compose.onAllNodes(isRoot())
        (0 until roots.fetchSemanticsNodes().size).joinToString("\n") { roots[it].printToString() }
    } catch (e: Throwable) { e.toString() }

    /** Waits until [text] is drawn, then lets what the screen started (animations) run out. */
    private fun waitFor(text: String) {
        Screens.idleUntil(what = { "'$text' on " + tree() }) { has(text) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
    }

    private fun click(node: SemanticsNode) {
        node.config.getOrNull(SemanticsActions.OnClick)!!.action!!.invoke()
        // Compose's UI dispatcher applies the click's state writes through a message it posts once;
        // when Robolectric dropped that message at the end of an earlier test of this class, it posts
        // none again (the incident dialog never opened). Apply them here as it would.
        Snapshot.sendApplyNotifications()
    }

    /** Clicks the (last drawn) clickable node that shows [text]. */
    private fun click(text: String) {
        waitFor(text)
        click(nodes(text).last())
    }

    private fun rootOf(node: SemanticsNode): SemanticsNode = node.parent?.let { rootOf(it) } ?: node

    /** Clicks the right-most icon (clickable, no text) on the line of [text], e.g. a menu or trash icon. */
    private fun clickIconBeside(text: String) {
        waitFor(text)
        val label = nodes(text).last()
        val root = rootOf(label).id
        val y = label.boundsInWindow.center.y
        val icon = compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsActions.OnClick) and
            SemanticsMatcher.keyNotDefined(SemanticsProperties.Text)).fetchSemanticsNodes()
            .filter { rootOf(it).id == root && y >= it.boundsInWindow.top && y <= it.boundsInWindow.bottom }
            .maxByOrNull { it.boundsInWindow.left }
        click(icon ?: throw AssertionError("no icon beside '$text' on " + tree()))
    }

    /** The stand-in's network security data of customer 29000001's number. */
    private fun netSecurity(): JsonObject {
        return TestTele2App.backendState().getAsJsonObject("numbers").getAsJsonObject("29000001").getAsJsonObject("netSecurity")
    }

    private fun JsonArray.strings() = map { it.asString }

    /** Runs [block] on the network security screen and puts the stand-in's data back afterwards. */
    private fun onSecurityScreen(block: () -> Unit) {
        val before = netSecurity().deepCopy()
        try {
            home = HomeShellTest.loggedInHome()
            Screens.idleUntil { home.findViewById<BottomNavigationView>(R.id.bottomNavigationView) != null }
            home.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.action_services
            Screens.idleUntil(what = { "services tab" }) { shown(home).any { it.id == R.id.buttonTordeRia && it.isShown } }
            shown(home).first { it.id == R.id.buttonTordeRia }.performClick()
            // The customer's number has the family plan on.
            waitFor("Family protection")
            block()
        } finally {
            val state = netSecurity()
            for (key in before.keySet()) state.add(key, before.get(key))
        }
    }

    /** V4: the overview shows the active plan; it is cancelled from its menu, then an offer is bought. */
    @Test
    fun planIsCancelledAndAnOfferBought() = onSecurityScreen {
        clickIconBeside("+371 29000001")
        click(str(R.string.internet_security_btn_cancel))
        var confirm: Tele2OrderConfirmDialog? = null
        Screens.idleUntil(what = { "cancel confirmation" }) {
            compose.waitForIdle() // the menu's sheet closes before the dialog opens
            confirm = ShadowDialog.getShownDialogs().filterIsInstance<Tele2OrderConfirmDialog>().lastOrNull { it.isShowing }
            confirm != null
        }
        confirm!!.findViewById<View>(R.id.positive_button).performClick()
        Screens.idleUntil(what = { "cancel of NS-FAMILY: " + netSecurity() }) { netSecurity().getAsJsonArray("active").isEmpty }

        // With no plan left the overview offers the first plan of the catalogue.
        waitFor("Safe internet")
        click(str(R.string.internet_security_btn_order))
        Screens.idleUntil(what = { "offer details" }) { shown(home).any { it.id == R.id.buttonOrder && it.isShown } }
        (shown(home).first { it.id == R.id.switchAgreement } as CompoundButton).isChecked = true
        (shown(home).first { it.id == R.id.switchAdditionalAgreement } as CompoundButton).isChecked = true
        shown(home).first { it.id == R.id.buttonOrder }.performClick()
        Screens.idleUntil(what = { "order of NS-BASIC: " + netSecurity() }) {
            netSecurity().getAsJsonArray("active").strings() == listOf("NS-BASIC")
        }
        Screens.idleUntil(what = { "order success" }) { shown(home).any { it.id == R.id.viewSuccess && it.isShown } }
    }

    /** V5: the menu of the number's plan opens that number's incidents from the stand-in. */
    @Test
    fun numberIncidentsAreListed() = onSecurityScreen {
        val backend = TestTele2App.backend()
        val before = backend.requests().size
        clickIconBeside("+371 29000001")
        click(str(R.string.internet_security_action_menu_overview))
        waitFor("bad.example.org")
        // The overview's texts in order: each kind's count card, then the stand-in's incidents.
        val texts = compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text)).fetchSemanticsNodes()
            .filter { rootOf(it).id == rootOf(nodes("bad.example.org").last()).id }
            .map { it.config[SemanticsProperties.Text].joinToString() }
        val user = texts.indexOf(str(R.string.internet_security_action_user))
        assertEquals(listOf(str(R.string.internet_security_incidents_malicious), "1", str(R.string.internet_security_incidents_malware), "1",
            str(R.string.internet_security_incidents_phishing), "1"), texts.subList(user - 6, user))
        assertEquals(listOf("phish.example.net", "bad.example.org"), texts.subList(user + 1, user + 3))
        assertTrue(backend.requests().drop(before).any { it.startsWith("GET") && it.contains("29000001/whalebone/incidents") })
    }

    /** V5: an incident's dialog gives its domain permission: the stand-in's allowed list gains it. */
    @Test
    fun incidentDomainIsAllowed() = onSecurityScreen {
        clickIconBeside("+371 29000001")
        click(str(R.string.internet_security_action_menu_overview))
        click("phish.example.net")
        // The dialog shows the incident's time (in the default zone, whose offset follows it).
        Screens.idleUntil(what = { "the incident's time on " + tree() }) {
            compose.onAllNodesWithText("10.12.2024 11:02:00", substring = true).fetchSemanticsNodes().isNotEmpty()
        }
        click(str(R.string.internet_security_action_domain_btn_give_permissions))
        Screens.idleUntil(what = { "phish.example.net allowed: " + netSecurity() }) {
            netSecurity().getAsJsonObject("domains").getAsJsonArray("Whitelist").strings().contains("phish.example.net")
        }
    }

    /** V6: a protection filter is switched off. */
    @Test
    fun filterIsSwitchedOff() = onSecurityScreen {
        click(str(R.string.internet_security_btn_protection_settings))
        waitFor(str(R.string.internet_security_type_adult))
        // The filters in the stand-in's order: security, adult, entertainment, crime, advertisement.
        val boxes = shown(home).filter { it.id == R.id.checkboxBlue }.map { it as CompoundButton }.toList()
        assertEquals(listOf(true, true, false, true, false), boxes.map { it.isChecked })
        boxes[1].performClick()
        Screens.idleUntil(what = { "filters sent: " + netSecurity() }) {
            netSecurity().getAsJsonArray("filters").map { it.asJsonObject }
                .first { it.get("type").asString == "Adult" }.get("enabled").asBoolean.not()
        }
        assertTrue(netSecurity().getAsJsonArray("filters").map { it.asJsonObject }
            .first { it.get("type").asString == "Security" }.get("enabled").asBoolean)
    }

    /** V7: with the entertainment filter on, a new time rule is saved and read back. */
    @Test
    fun timeRuleIsSavedAndReadBack() = onSecurityScreen {
        click(str(R.string.internet_security_btn_protection_settings))
        waitFor(str(R.string.internet_security_type_entertainment))
        shown(home).filter { it.id == R.id.checkboxBlue }.drop(2).first().performClick()
        Screens.idleUntil(what = { "entertainment on: " + netSecurity() }) {
            netSecurity().getAsJsonArray("filters").map { it.asJsonObject }
                .first { it.get("type").asString == "Entertainment" }.get("enabled").asBoolean
        }
        click(str(R.string.internet_security_type_entertainmetnt_btn_rules))
        waitFor("10:00 - 12:00")
        click(str(R.string.internet_security_rules_btn_new))
        // The new rule's form starts at 19:00 - 16:00, every day.
        click(str(R.string.internet_security_rules_btn_save))
        waitFor("19:00 - 16:00")
        val intervals = netSecurity().getAsJsonArray("exceptions")[0].asJsonObject.getAsJsonArray("intervals")
        assertEquals(2, intervals.size())
        assertEquals("19:00", intervals[1].asJsonObject.get("start").asString)
        assertEquals(7, intervals[1].asJsonObject.getAsJsonArray("days").size())
    }

    /** V8: a blocked domain is listed after it is added and gone after it is deleted. */
    @Test
    fun blockedDomainIsAddedAndDeleted() = onSecurityScreen {
        clickIconBeside(str(R.string.internet_security_header))
        click(str(R.string.internet_security_manage_domain_title))
        waitFor("casino.example.com")
        waitFor("school.example.lv")
        // One field a list, allowed first.
        val fields = compose.onAllNodes(hasSetTextAction())
        fields[1].performTextInput("ads.example.com")
        fields[1].performImeAction()
        waitFor("ads.example.com")
        assertTrue(netSecurity().getAsJsonObject("domains").getAsJsonArray("Blacklist").strings().contains("ads.example.com"))

        clickIconBeside("ads.example.com")
        Screens.idleUntil(what = { "ads.example.com gone: " + tree() }) { !has("ads.example.com") }
        assertFalse(netSecurity().getAsJsonObject("domains").getAsJsonArray("Blacklist").strings().contains("ads.example.com"))
        assertTrue(has("casino.example.com"))
    }

    /** V9: the alerts' e-mail address is changed and saved; the report settings go back unchanged. */
    @Test
    fun alertEmailIsSaved() = onSecurityScreen {
        clickIconBeside(str(R.string.internet_security_header))
        click(str(R.string.internet_security_action_menu_notification_settings))
        waitFor("anna@example.lv")
        compose.onAllNodesWithText("anna@example.lv")[0].performTextReplacement("alerts@example.lv")
        compose.onAllNodesWithText(str(R.string.internet_security_notifications_btn_save))[0].let {
            click(it.fetchSemanticsNode())
        }
        Screens.idleUntil(what = { "alert settings saved: " + netSecurity() }) {
            netSecurity().getAsJsonObject("notifications").getAsJsonObject("alertSettings").get("email")
                ?.takeIf { !it.isJsonNull }?.asString == "alerts@example.lv"
        }
        val settings = netSecurity().getAsJsonObject("notifications")
        assertEquals("29000001", settings.getAsJsonObject("alertSettings").get("msisdn").asString)
        assertFalse(settings.getAsJsonObject("reportSettings").get("enabled").asBoolean)
    }
}
