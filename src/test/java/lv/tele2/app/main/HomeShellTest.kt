package lv.tele2.app.main

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.npdconcept.android.tele2.postpaid.R
import lv.tele2.app.launcher.LauncherActivity
import lv.tele2.app.Screens
import lv.tele2.app.auth.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** H1: after log in, MainActivity shows the home shell with its five bottom tabs. */
@RunWith(RobolectricTestRunner::class)
class HomeShellTest {

    companion object {
        /** Types [msisdn] and [password] into the number log in screen and sends them; returns that screen. */
        private fun logIn(msisdn: String, password: String): LoginActivity {
            val intent = Intent(ApplicationProvider.getApplicationContext(), LoginActivity::class.java)
                .putExtra(LoginActivity.initializeManualLoginExtra, true)
            val login = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
            login.findViewById<EditText>(R.id.usernameInput).setText(msisdn)
            login.findViewById<EditText>(R.id.passwordInput).setText(password)
            login.findViewById<View>(R.id.manual_login_button).performClick()
            return login
        }

        /** Logs in as [msisdn] through the number log in screen and opens the home screen it starts. */
        fun loggedInHome(msisdn: String = "29000001", password: String = "secret1"): MainActivity {
            val home = Screens.started(logIn(msisdn, password), MainActivity::class.java)
            return Robolectric.buildActivity(MainActivity::class.java, home).setup().get()
        }

        /** [loggedInHome] past the biometric suggestion the overview shows first: its Next is tapped, as a user does. */
        fun homePastSuggestion(): MainActivity {
            val home = loggedInHome()
            Screens.idleUntil(what = { "the biometric suggestion" }) { home.findViewById<View>(R.id.nextButton) != null }
            home.findViewById<View>(R.id.nextButton).performClick()
            return home
        }

        /**
         * Logs in as 29000002, whose log in reaches two accounts, hands the titles of the offered rows to [offered],
         * picks the row titled [account] and follows the launcher to the home screen it opens.
         */
        fun chosenAccountHome(account: String, offered: (Set<String>) -> Unit = {}): MainActivity {
            val login = logIn("29000002", "secret2")
            var rows: List<View> = emptyList()
            Screens.idleUntil(what = { "account selection" }) {
                val recycler = login.findViewById<RecyclerView>(R.id.recycler_view)
                rows = if (recycler == null) emptyList() else (0 until recycler.childCount).map { recycler.getChildAt(it) }
                rows.size == 2
            }
            val titled = rows.associateBy { it.findViewById<TextView>(R.id.title).text.toString() }
            offered(titled.keys)
            titled.getValue(account).performClick()
            val launch = Robolectric.buildActivity(LauncherActivity::class.java, Screens.started(login, LauncherActivity::class.java)).setup().get()
            return Robolectric.buildActivity(MainActivity::class.java, Screens.started(launch, MainActivity::class.java)).setup().get()
        }

        /** Whether the home [pager] shows page [i] with the top screen of its tab attached. */
        fun pageShown(pager: androidx.viewpager2.widget.ViewPager2, i: Int) = pager.currentItem == i &&
            (pager.adapter as app.home.HomePagerAdapter).getRouter(i)?.backstack?.lastOrNull()?.controller?.isAttached == true
    }

    @Test
    fun homeShowsTheFiveTabs() {
        val home = loggedInHome()
        var nav: BottomNavigationView? = null
        Screens.idleUntil { home.findViewById<BottomNavigationView>(R.id.bottomNavigationView).also { nav = it } != null }
        val visible = (0 until nav!!.menu.size()).map { nav!!.menu.getItem(it) }.filter { it.isVisible }.map { it.itemId }
        assertEquals(listOf(R.id.action_overview, R.id.action_invoices, R.id.action_discounts, R.id.action_store,
            R.id.action_services), visible)
        // Each item turns the pager to its page and shows it (the overview may show the biometric suggestion
        // over its root); the page's router holds the tab's root screen.
        val pager = home.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.viewPager)
        val pages = pager.adapter as app.home.HomePagerAdapter
        assertEquals(5, pages.itemCount)
        val roots = listOf(app.dashboard.OverviewController::class, invoice2.InvoicesFragment::class,
            app.marketing.MarketingMessagesFragment::class, app.eshop.EShopCategoriesController::class, app.services.ServicesFragment::class)
        for (i in 4 downTo 0) {
            nav!!.selectedItemId = visible[i]
            Screens.idleUntil(what = { "page $i; current: " + pager.currentItem }) { pageShown(pager, i) }
            assertEquals(roots[i], pages.getRouter(i)!!.backstack.first().controller::class)
        }
    }
}
