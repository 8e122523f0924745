/*
 * Two Robolectric tests drive the logged-in home screen. Both first wait for the biometric
 * suggestion's next button, tap it, and then poll with Screens.idleUntil until the expected text
 * shows. The second test also edits the backend's JSON state for number 29000001. It then uses
 * reflection to age every memory cache entry by eleven minutes and calls the swipe layout's
 * refresh listener directly, so that the newer balance is fetched. A finally block puts the
 * original used value back.
 */
package app.dashboard

import android.view.View
import com.npdconcept.android.tele2.postpaid.R
import lv.tele2.app.Screens
import lv.tele2.app.Screens.texts
import android.view.ViewGroup
import android.widget.TextView
import androidx.collection.LruCache
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.prefs2.CacheEntry
import app.prefs2.ObjectsRepository
import com.google.gson.JsonObject
import lv.tele2.app.TestTele2App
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
        // The wait above has just confirmed this button exists, so the lookup here is not null.
        home.findViewById<View>(R.id.nextButton).performClick()
        // The what text names the wait and, through texts, lists every text under the decor view
        // at that moment, so a failure shows what appeared instead.
        Screens.idleUntil(what = { "the plan card; shown: " + texts(home.window.decorView) }) {
            // The match can be anywhere in the window's texts, not only on the plan card.
            texts(home.window.decorView).contains("Medium")
        }
    }

    @Test
    fun pullToRefreshShowsTheNewBalanceOnceTheCachedOneIsOld() {
        val home = HomeShellTest.loggedInHome()
        Screens.idleUntil(what = { "the biometric suggestion" }) { home.findViewById<View>(R.id.nextButton) != null }
        home.findViewById<View>(R.id.nextButton).performClick()
        // The lookup runs on each call, so every check sees whichever view is attached under that
        // id at that moment.
        val balances = { home.findViewById<View>(R.id.dataBalancesView) }
        // FIND_VIEWS_WITH_TEXT matches a case-insensitive substring, so shows("7.5 GB") is also
        // true for a text such as "17.5 GB".
        val shows = { text: String -> ArrayList<View>().also { balances().findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty() }
        // The 7.5 GB shown here goes with the used value 7.5 that the finally block restores.
        Screens.idleUntil(what = { "the data balance" }) { shows("7.5 GB") }
        val state = TestTele2App.backendState()
        // The path is numbers → 29000001 → buckets → data[0], which is the live bucket object
        // inside the backend state.
        val bucket = state.getAsJsonObject("numbers").getAsJsonObject("29000001").getAsJsonObject("buckets")
            .getAsJsonArray("data")[0].asJsonObject
        // The new value is only seen once the app stops using its cached balances, which the
        // timestamp shift below forces.
        bucket.addProperty("used", 9.5)
        try {
            // Eleven minutes on: the balances the app keeps (for ten minutes) are out of date.
            val repository = ObjectsRepository.getInstance()
            // memoryCache is private in ObjectsRepository, so it is read by reflection.
            val memory = ObjectsRepository::class.java.getDeclaredField("memoryCache").apply { isAccessible = true }
                .get(repository) as LruCache<String, CacheEntry>
            val stamp = CacheEntry::class.java.getDeclaredField("timestamp").apply { isAccessible = true }
            // snapshot() copies only the map, so its values are the live entries. Each timestamp
            // moves back by 11 × 60_000 = 660,000 ms; an entry stamped at t now reads t − 660,000.
            memory.snapshot().values.forEach { stamp.setLong(it, it.timestamp - 11 * 60_000) }
            // What a pull on the overview does: the layout calls its refresh listener.
            val swipe = home.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)
            (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
                .get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
            // This wait only succeeds if the refresh reloaded the bucket from the backend.
            Screens.idleUntil(what = { "the new data balance" }) { shows("9.5 GB") }
        } finally {
            // This runs whether or not the wait succeeded, so the bucket's original used value is
            // always back in the backend state.
            bucket.addProperty("used", 7.5)
        }
    }
}
