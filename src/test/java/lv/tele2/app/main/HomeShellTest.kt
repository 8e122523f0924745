package lv.tele2.app.main

import android.content.Intent
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.npdconcept.android.tele2.postpaid.R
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
        /** Logs in as [msisdn] through the number log in screen and opens the home screen it starts. */
        fun loggedInHome(msisdn: String = "29000001", password: String = "secret1"): MainActivity {
            val intent = Intent(ApplicationProvider.getApplicationContext(), LoginActivity::class.java)
                .putExtra(LoginActivity.initializeManualLoginExtra, true)
            val login = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
            login.findViewById<EditText>(R.id.usernameInput).setText(msisdn)
            login.findViewById<EditText>(R.id.passwordInput).setText(password)
            login.findViewById<android.view.View>(R.id.manual_login_button).performClick()
            val home = Screens.started(login, MainActivity::class.java)
            return Robolectric.buildActivity(MainActivity::class.java, home).setup().get()
        }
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
            Screens.idleUntil(what = { "page $i; current: " + pager.currentItem }) {
                pager.currentItem == i && pages.getRouter(i)?.backstack?.lastOrNull()?.controller?.isAttached == true
            }
            assertEquals(roots[i], pages.getRouter(i)!!.backstack.first().controller::class)
        }
    }
}
