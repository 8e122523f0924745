package lv.tele2.app.main

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.npdconcept.android.tele2.postpaid.R
import lv.tele2.app.Screens
import lv.tele2.app.launcher.LauncherActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** H1: the launch extras the launcher hands to the home screen (open, eShop, resource, url) and where each leads. */
@RunWith(RobolectricTestRunner::class)
class HomeExtrasTest {

    /** Starts the app with [extras] as a link or push does; returns the home screen the launcher opens. */
    private fun launchWith(vararg extras: Pair<String, String>): MainActivity {
        val intent = Intent(ApplicationProvider.getApplicationContext(), LauncherActivity::class.java)
        extras.forEach { (name, value) -> intent.putExtra(name, value) }
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java, intent).setup().get()
        return Robolectric.buildActivity(MainActivity::class.java, Screens.started(launcher, MainActivity::class.java)).setup().get()
    }

    private fun tab(home: Activity) = home.findViewById<BottomNavigationView>(R.id.bottomNavigationView)?.selectedItemId

    /** The shown product models with [model] as their text. */
    private fun models(home: Activity, model: String) =
        ArrayList<View>().also { home.window.decorView.findViewsWithText(it, model, View.FIND_VIEWS_WITH_TEXT) }
            .filter { it.id == R.id.e_shop_product_model_text_view && it.isShown }

    @Test
    fun launchExtrasOpenTheirTabScreenOrPage() {
        HomeShellTest.loggedInHome()

        // open + eShop: the store tab, its product list narrowed by the shop query.
        val store = launchWith("open" to "STORE", "eShop" to "type=phones&manufacturer=apple")
        Screens.idleUntil(what = { "the store's Apple phones" }) { tab(store) == R.id.action_store && models(store, "iPhone 15").isNotEmpty() }
        assertEquals(emptyList<View>(), models(store, "Galaxy S24"))

        // resource: a known name picks the screen (here the invoice tab).
        val invoice = launchWith("resource" to "invoice")
        Screens.idleUntil(what = { "the invoice tab" }) { tab(invoice) == R.id.action_invoices }

        // resource url + url: the address opens outside the app.
        val page = launchWith("resource" to "url", "url" to "https://www.example.lv/offer")
        var opened: Intent? = null
        Screens.idleUntil(what = { "the address to open" }) {
            opened = generateSequence { shadowOf(page).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_VIEW }
            opened != null
        }
        assertEquals(Uri.parse("https://www.example.lv/offer"), opened!!.data)
    }
}
