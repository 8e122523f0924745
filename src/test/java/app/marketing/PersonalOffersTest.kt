/*
 * Tests the discounts tab of the logged-in home screen. The tab lists the number's personal offers
 * in a ViewPager, and ordering an SMS offer reaches the backend state and starts the feedback
 * activity. Both tests log in with the same number, switch the bottom navigation to discounts, and
 * poll until the pager has content. The ordering test saves a deep copy of the number's
 * compliments array and puts it back in finally, so its change does not leak into later tests.
 */
package app.marketing

import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.google.gson.JsonObject
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.npdconcept.android.tele2.postpaid.R
import lv.tele2.app.Screens
import lv.tele2.app.Screens.texts
import lv.tele2.app.TestTele2App
import lv.tele2.app.main.marketing.BannerItem
import lv.tele2.app.ui.feedback.FeedbackActivity
import lv.tele2.app.main.HomeShellTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** M1: the discounts tab shows the number's personal offers from the backend. */
@RunWith(RobolectricTestRunner::class)
class PersonalOffersTest {

    @Test
    fun discountsTabShowsTheNumbersOffers() {
        val home = HomeShellTest.loggedInHome("29000001", "secret1")
        var nav: BottomNavigationView? = null
        // The also block keeps the view found by the poll in nav, so the poll and the later use
        // share one lookup.
        Screens.idleUntil { home.findViewById<BottomNavigationView>(R.id.bottomNavigationView).also { nav = it } != null }
        nav!!.selectedItemId = R.id.action_discounts
        var pager: ViewPager? = null
        Screens.idleUntil(what = { "offers in the pager" }) {
            // The pager is looked up again on each poll, since the tab's views may be created only
            // after the selection.
            pager = home.findViewById(R.id.viewPagerView)
            (pager?.adapter?.count ?: 0) > 0
        }
        // Exactly two offers are expected. texts() gathers the text under the pager, which is then
        // checked for both titles.
        assertEquals(2, pager!!.adapter!!.count)
        val shown = texts(pager!!)
        assertTrue(shown.toString(), shown.contains("Double data"))
        assertTrue(shown.toString(), shown.contains("New phones"))
    }

    @Test
    fun orderingAnSmsOfferReachesTheBackendAndOpensTheFeedbackChat() {
        val home = HomeShellTest.loggedInHome("29000001", "secret1")
        val state = TestTele2App.backendState()
        val number = state.getAsJsonObject("numbers").getAsJsonObject("29000001")
        val offers = number.getAsJsonArray("compliments").deepCopy()
        try {
            Screens.idleUntil { home.findViewById<BottomNavigationView>(R.id.bottomNavigationView) != null }
            home.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.action_discounts
            // Searches only the children the pager has created for the banner with this title. It
            // returns null while the pager or that page is not there yet.
            val page = { title: String ->
                home.findViewById<ViewPager?>(R.id.viewPagerView)?.let { pager ->
                    (0 until pager.childCount).map { pager.getChildAt(it) }.filterIsInstance<BannerItem>()
                        .firstOrNull { it.findViewById<TextView>(R.id.title).text.toString() == title }
                }
            }
            Screens.idleUntil(what = { "the Double data offer" }) { page("Double data") != null }
            // "Double data" is an SMS offer: ordering it sends the reaction.
            page("Double data")!!.findViewById<View>(R.id.get_it).performClick()
            // Once the success card is shown, the first reaction opens the feedback chat (M2).
            Screens.started(home, FeedbackActivity::class.java)
            assertEquals(home.getString(R.string.banner_sms_success_title),
                page("Double data")!!.findViewById<TextView>(R.id.textViewTitleSuccess).text.toString())
            // After the order, the compliments array read from the live state holds exactly one
            // entry, 2.
            assertEquals(listOf(2), number.getAsJsonArray("compliments").map { it.asInt })
        } finally {
            // Puts the saved copy back in place of the compliments member.
            number.add("compliments", offers)
        }
    }
}
