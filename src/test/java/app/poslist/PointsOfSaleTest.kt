/*
 * Tests the points of sale screen opened from the side drawer. The list comes from the backend,
 * the search field filters it by city or by street, and the show all button opens a map. Rows are
 * read as title / description strings from the shown views, so every check compares text the user
 * sees.
 */
package app.poslist

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.npdconcept.android.tele2.postpaid.R
import lv.tele2.app.Screens
import lv.tele2.app.Screens.all
import lv.tele2.app.main.HomeShellTest
import lv.tele2.app.ui.widget.drawer.AppDrawerMenu
import lv.tele2.app.ui.widget.drawer.DrawerButtonType
import lv.tele2.app.ui.widget.drawer.DrawerMenuItemButton
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** D7: points of sale from the side drawer: the stand-in's list, searchable, and "show all" opens the map. */
@RunWith(RobolectricTestRunner::class)
class PointsOfSaleTest {

    private fun shown(a: Activity) = all(a.window.decorView).filter { it.isShown }

    /**
     * Pairs each shown title with the description view in the same parent, giving one string per
     * row.
     */
    private fun rows(a: Activity) = shown(a).filter { it.id == R.id.pos_button_title }.map { t ->
        (t as TextView).text.toString() + " / " + ((t.parent as View).findViewById<TextView>(R.id.pos_button_description)).text
    }.toList()

    @Test
    fun listComesFromTheBackendAndOpensTheMap() {
        val home = HomeShellTest.loggedInHome()
        var menu: AppDrawerMenu? = null
        // Polls until the drawer exists and has its listener set, since the selection below goes
        // straight through that listener.
        Screens.idleUntil(what = { "the drawer" }) {
            menu = home.findViewById(R.id.drawerMenu)
            menu?.buttonClickedListener != null
        }
        menu!!.buttonClickedListener!!.onEntrySelected(DrawerMenuItemButton(DrawerButtonType.TELE2_CENTERS))
        Screens.idleUntil(what = { "the points of sale: " + rows(home) }) { rows(home).size == 2 }
        // Both sides are cut at the first comma, so only the city and the street name must match,
        // not the house number.
        assertEquals(listOf("Riga / Brivibas iela, 10", "Liepaja / Lielā iela, 5").map { it.substringBefore(",") },
            rows(home).map { it.substringBefore(",") })
        // Only a shown EditText with this id is used.
        shown(home).filterIsInstance<EditText>().first { it.id == R.id.search_edit_text }.setText("Liep")
        Screens.idleUntil(what = { "the filtered list: " + rows(home) }) { rows(home).size == 1 }
        assertEquals("Liepaja", rows(home).single().substringBefore(" /"))
        // A street typed as it is written finds it too.
        shown(home).filterIsInstance<EditText>().first { it.id == R.id.search_edit_text }.setText("Lielā")
        Screens.idleUntil(what = { "the list found by street: " + rows(home) }) { rows(home).size == 1 }
        // The map counts as open once a shown view carries the map view id.
        shown(home).first { it.id == R.id.show_all_pos_button }.performClick()
        Screens.idleUntil(what = { "the map" }) { shown(home).any { it.id == R.id.pos_map_view } }
    }
}
