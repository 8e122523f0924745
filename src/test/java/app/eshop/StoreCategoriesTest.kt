/*
 * One test taps the Store tab, waits for category buttons, and checks their order by reading the
 * categories list's children. It then taps "Tablets" and checks the product models listed. shown
 * flattens the activity's view tree, and models keeps only the product model text views that are
 * actually on screen.
 */
package app.eshop

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.npdconcept.android.tele2.postpaid.R
import lv.tele2.app.Screens
import lv.tele2.app.Screens.all
import lv.tele2.app.main.HomeShellTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** E1: the Store tab lists the shop's categories; a category lists its products. */
@RunWith(RobolectricTestRunner::class)
class StoreCategoriesTest {

    private fun shown(a: Activity) = all(a.window.decorView)

    /**
     * isShown drops product model views that exist in the tree but are not visible, so only the
     * current list is compared.
     */
    private fun models(a: Activity) =
        shown(a).filter { it.id == R.id.e_shop_product_model_text_view && it.isShown }.map { (it as TextView).text.toString() }.toList()

    @Test
    fun aCategoryListsItsProducts() {
        val home = HomeShellTest.loggedInHome()
        Screens.idleUntil { home.findViewById<BottomNavigationView>(R.id.bottomNavigationView) != null }
        home.findViewById<View>(R.id.action_store).performClick()
        Screens.idleUntil(what = { "categories" }) {
            shown(home).filterIsInstance<Button>().any { it.text.toString() == "Tablets" }
        }
        // In the order of their priority.
        val categories = shown(home).first { it.id == R.id.eshop_categories_recycler_view } as ViewGroup
        // The children are read by index in layout order, so this checks the order shown on
        // screen.
        assertEquals(listOf("Phones", "Tablets"),
            (0 until categories.childCount).map { (categories.getChildAt(it) as Button).text.toString() })
        shown(home).filterIsInstance<Button>().first { it.text.toString() == "Tablets" }.performClick()
        // The wait needs at least one model before the exact list is compared.
        Screens.idleUntil(what = { "tablets; shows " + models(home) }) { models(home).isNotEmpty() }
        assertEquals(listOf("Tab A9"), models(home))
    }
}
