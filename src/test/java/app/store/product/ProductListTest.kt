/*
 * Walks the store from the bottom navigation into the Phones category, narrows its three products
 * in the filters drawer and opens the page of the one that remains. The narrowing is checked
 * twice: by the model names left on screen, and by the query sent to the eshop products endpoint.
 * Only the requests sent after the filter button is pressed are counted. The tall screen qualifier
 * keeps every product row laid out, so models sees all of them.
 */
package app.store.product

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.slider.RangeSlider
import com.npdconcept.android.tele2.postpaid.R
import lv.tele2.app.Screens
import lv.tele2.app.Screens.all
import lv.tele2.app.TestTele2App
import lv.tele2.app.main.HomeShellTest
import lv.tele2.app.main.externalweb.WVExternalInfoActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** E2: a category's product list, narrowed in the filters drawer; a product opens its page. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1400dp") // a tall screen: the product list lays out every product
class ProductListTest {

    private fun shown(a: Activity) = all(a.window.decorView)

    /**
     * Only rows that are currently shown are counted, so a hidden row's text never enters the
     * list; the order follows the view tree.
     */
    private fun models(a: Activity) =
        shown(a).filter { it.id == R.id.e_shop_product_model_text_view && it.isShown }.map { (it as TextView).text.toString() }.toList()

    private fun button(a: Activity, text: String) =
        shown(a).filterIsInstance<Button>().first { it.text.toString() == text }

    @Test
    fun aPriceRangeAndAMakerNarrowTheListAndAProductOpensItsPage() {
        val home = HomeShellTest.loggedInHome()
        Screens.idleUntil { home.findViewById<BottomNavigationView>(R.id.bottomNavigationView) != null }
        home.findViewById<View>(R.id.action_store).performClick()
        Screens.idleUntil(what = { "categories" }) { shown(home).filterIsInstance<Button>().any { it.text.toString() == "Phones" } }
        button(home, "Phones").performClick()
        Screens.idleUntil(what = { "phones; shows " + models(home) }) { models(home).size == 3 }

        // The filters drawer: makers Samsung and Apple, SIM-free price up to 850 EUR.
        shown(home).first { it.id == R.id.buttonFilters }.performClick()
        Screens.idleUntil(what = { "makers in the filters drawer" }) {
            shown(home).filterIsInstance<Button>().any { it.text.toString() == "Apple" }
        }
        button(home, "Samsung").performClick()
        // Both makers are toggled; the request check below expects apple in the query, and the
        // list expects only the Galaxy model under the price cap.
        button(home, "Apple").performClick()
        val price = shown(home).first { it.id == R.id.sliderPriceRange } as RangeSlider
        // The lower bound stays at the slider's minimum and only the upper thumb moves, to 850,
        // which is the maxSimfreePrice checked below.
        price.setValues(price.valueFrom, 850f)
        val backend = TestTele2App.backend()
        // drop(before) skips the requests made before the filter press, so the category's first
        // load cannot satisfy the query check.
        val before = backend.requests().size
        shown(home).first { it.id == R.id.buttonFilter }.performClick()
        Screens.idleUntil(what = { "narrowed list; shows " + models(home) + " requests " + backend.requests().drop(before) }) {
            models(home) == listOf("Galaxy S24")
        }
        assertTrue(backend.requests().drop(before).any {
            it.contains("eshop/products") && it.contains("maxSimfreePrice=850") && it.contains("manufacturer=apple")
        })

        // The product's page opens in the app's web screen.
        shown(home).first { it.id == R.id.e_shop_product_more_details_button && it.isShown }.performClick()
        val page = Screens.started(home, WVExternalInfoActivity::class.java)
        // The web screen receives the product page through its url extra, which must end with the
        // path of product P1.
        assertTrue(page.getStringExtra("url")!!.endsWith("eshop/product/P1"))
    }
}
