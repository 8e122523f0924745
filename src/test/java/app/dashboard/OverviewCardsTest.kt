/*
 * Robolectric tests of the overview screen for one logged-in customer. Each test starts from
 * overview(), which logs in past the biometric suggestion and waits for the balances view. Classic
 * views are found by id through Screens.all over the whole decor view. Compose content, such as
 * the offers and the banner carousel, is queried and clicked through the empty compose rule. Waits
 * go through Screens.idleUntil with a lambda describing what is awaited and often what is shown.
 * The support-message test changes a ticket in the backend state and resets it to unread in
 * finally.
 */
package app.dashboard

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText as textIs
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.npdconcept.android.tele2.postpaid.R
import lv.tele2.app.Screens
import lv.tele2.app.Screens.all
import lv.tele2.app.Screens.texts
import lv.tele2.app.TestTele2App
import lv.tele2.app.main.HomeShellTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** O2, O4-O7: what the overview shows for customer 29000001 besides the plan card, and where it leads. */
@RunWith(RobolectricTestRunner::class)
class OverviewCardsTest {

    /**
     * An empty compose rule sets no content itself; its queries search the Compose hierarchies the
     * activity under test has set.
     */
    @get:Rule val compose = createEmptyComposeRule()

    /**
     * Every view under the decor view, visible or not; callers filter by id and isShown
     * themselves.
     */
    private fun shown(a: Activity) = all(a.window.decorView)

    /**
     * Collects the text of each TextView with this id, hidden ones included, so every pager page
     * can contribute.
     */
    private fun text(a: Activity, id: Int): List<String> =
        shown(a).filter { it.id == id && it is TextView }.map { (it as TextView).text.toString() }.toList()

    /**
     * Matches the full text, since substring is left at its default of false.
     */
    private fun hasText(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    /** Logs in, passes the biometric suggestion and waits for the overview. */
    private fun overview(): Activity {
        val home = HomeShellTest.homePastSuggestion()
        // The balances view appearing marks the overview as loaded.
        Screens.idleUntil(what = { "the overview" }) { home.findViewById<View>(R.id.dataBalancesView) != null }
        return home
    }

    @Test
    fun balancesPagerShowsTheActiveNumbersBuckets() {
        val home = overview()
        Screens.idleUntil(what = { "the data bucket; shown: " + text(home, R.id.textBucketType) }) {
            text(home, R.id.textBucketType).contains("Medium data")
        }
        val name = shown(home).first { it.id == R.id.textBucketType && (it as TextView).text == "Medium data" }
        // Climbs from the bucket name through its parents until one contains the used-balance
        // view, the page for this bucket; first throws if no ancestor has one.
        val page = generateSequence(name) { it.parent as? View }.first { it.findViewById<View>(R.id.textUsedBalance) != null }
        // 7.5 of 20 GB used (the stand-in counts the data in KB, as the app reads it).
        assertEquals("7.5 GB", page.findViewById<TextView>(R.id.textUsedBalance).text.toString())
        assertEquals("Prefix no 20 GB", page.findViewById<TextView>(R.id.textTotalBalanceCircle).text.toString())
        // One page for each bucket of the number: data, SMS and minutes.
        assertEquals(3, home.findViewById<ViewPager>(R.id.viewPagerView).adapter!!.count)
    }

    @Test
    fun offersShowServicesAndDevicesTabs() {
        overview()
        Screens.idleUntil(what = { "the service offer" }) { hasText("Sport add-on") }
        // Clicks the tab through its semantics action, which needs no touch coordinates.
        compose.onAllNodesWithText("Overview offers tab devices")[0].performSemanticsAction(SemanticsActions.OnClick)
        Screens.idleUntil(what = { "the device offer" }) { hasText("Galaxy S24") }
        assertTrue(hasText("with the Large plan"))
    }

    @Test
    fun infoBannerShowsForAPrivateCustomer() {
        val home = overview()
        // The carousel opens on the referral banner; the info banner is the next page.
        Screens.idleUntil(what = { "the banner carousel" }) { hasText("Referral banner title") }
        // Picks the carousel as the node that can scroll to an index and holds the first banner's
        // title, then moves it to index 1.
        compose.onNode(hasScrollToIndexAction() and hasAnyDescendant(textIs("Referral banner title"))).performScrollToIndex(1)
        // Shown for private customers while the app setting invoice_info_b2c is 1.
        Screens.idleUntil(what = { "the info banner; titles: " + text(home, R.id.textTitle) }) {
            shown(home).any { it.id == R.id.textTitle && it.isShown && (it as TextView).text == "Info banner title b2c" }
        }
    }

    @Test
    fun newBillNoticeOpensTheInvoiceTab() {
        val home = overview()
        Screens.idleUntil(what = { "the new bill notice; shown: " + text(home, R.id.warmBillingTextView) }) {
            // endsWith ignores the wording before the amount; the comma is the decimal mark in the
            // amount the app shows.
            text(home, R.id.warmBillingTextView).any { it.endsWith("21,50 €") }
        }
        home.findViewById<View>(R.id.showWarmBillingButton).performClick()
        Screens.idleUntil(what = { "the invoice tab" }) {
            home.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId == R.id.action_invoices
        }
        // The invoice tab's pager must also have moved to index 1, not only the bottom bar.
        assertEquals(1, home.findViewById<ViewPager2>(R.id.viewPager).currentItem)
    }

    @Test
    fun newBillNoticePayOpensTheBankList() {
        val home = overview()
        Screens.idleUntil(what = { "the new bill notice" }) { text(home, R.id.warmBillingTextView).any { it.endsWith("21,50 €") } }
        home.findViewById<View>(R.id.payWarmBillingButton).performClick()
        Screens.idleUntil(what = { "the bank list; shown: " + text(home, R.id.chooseBankTitle) + text(home, R.id.textEditInvoiceAmount) }) {
            // Each list must hold exactly one entry: the heading with a colon appended, and the
            // amount carried over from the notice.
            text(home, R.id.chooseBankTitle) == listOf(home.getString(R.string.invoice_pay_choose_bank) + ":") &&
                text(home, R.id.textEditInvoiceAmount) == listOf("21,50 €")
        }
    }

    @Test
    fun supportMessageAlertOpensTheSupportCentre() {
        val home = overview()
        val backend = TestTele2App.backend()
        // Waits until the unread count has been requested, so the alert is read only after its
        // data can have arrived.
        Screens.idleUntil(what = { "the unread count" }) { backend.requests().contains("GET /1000001/sr/all/unread") }
        // Both start hidden; SR-1001's unread operator message shows them.
        fun alert() = listOf(R.id.messageNotificationView, R.id.imageNotificationBadge).map { home.findViewById<View>(it).visibility }
        // The list is ordered notification view then badge, so both must be visible for the wait
        // to end.
        Screens.idleUntil(what = { "the support message alert: " + alert() }) { alert() == listOf(View.VISIBLE, View.VISIBLE) }
        home.findViewById<View>(R.id.messageNotificationView).performClick()
        // The unread ticket is listed with its number and the name of its type.
        Screens.idleUntil(what = { "the unread ticket in the support centre; shown: " + texts(home.window.decorView) }) {
            texts(home.window.decorView).contains("SR-1001")
        }
        // Once the ticket is opened (read), the overview shown again hides the alert.
        val ticket = ticket("SR-1001")
        try {
            // Finds the visible comment with the operator message, climbs to the nearest ancestor
            // with a click listener, the ticket row, and taps it.
            shown(home).first { it.id == R.id.textComment && it.isShown && (it as TextView).text.startsWith("We are checking") }
                .let { generateSequence(it) { v -> v.parent as? View }.first { v -> v.hasOnClickListeners() } }
                .performClick()
            Screens.idleUntil(what = { "the ticket's messages" }) { shown(home).any { it.id == R.id.buttonSendReply && it.isShown } }
            // The first back press leaves the ticket for the list; the second returns to the
            // overview, which must then hide both views.
            home.onBackPressed()
            Screens.idleUntil(what = { "the ticket list" }) { shown(home).none { it.id == R.id.buttonSendReply && it.isShown } }
            home.onBackPressed()
            Screens.idleUntil(what = { "the alert hidden: " + alert() }) { alert() == listOf(View.GONE, View.GONE) }
        } finally {
            // Runs even if a wait fails, because opening the ticket is what marks it read in the
            // backend state.
            ticket.addProperty("isRead", false)
        }
    }

    /** A ticket of customer 29000001's account in the stand-in's state (to change and restore it). */
    private fun ticket(number: String): com.google.gson.JsonObject {
        // Searches every customer's accounts; an account with no tickets array adds an empty one,
        // and first throws if no ticket has that number.
        return TestTele2App.backendState().getAsJsonArray("customers").flatMap { it.asJsonObject.getAsJsonArray("accounts") }
            .flatMap { it.asJsonObject.getAsJsonArray("tickets") ?: com.google.gson.JsonArray() }
            .map { it.asJsonObject }.first { it.get("srNumber").asString == number }
    }
}
