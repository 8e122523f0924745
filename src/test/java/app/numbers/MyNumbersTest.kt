/*
 * Tests the drawer's my numbers screen. It finds the row of a number by its shown msisdn text,
 * edits and saves the alias, and checks that a POST to the alias path appears in the backend's
 * request log. It then leaves the screen, reopens it through the drawer listener, and waits until
 * the row shows the new alias. The alias in the number's backend state is saved first and restored
 * in finally.
 */
package app.numbers

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.npdconcept.android.tele2.postpaid.R
import lv.tele2.app.Screens
import lv.tele2.app.Screens.all
import lv.tele2.app.TestTele2App
import lv.tele2.app.TestTele2App.numberState
import lv.tele2.app.main.MainActivity
import lv.tele2.app.ui.widget.drawer.AppDrawerMenu
import lv.tele2.app.ui.widget.drawer.DrawerBadgeTest
import lv.tele2.app.ui.widget.drawer.DrawerButtonType
import lv.tele2.app.ui.widget.drawer.DrawerMenuItemButton
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** D2: the drawer's my numbers lists the stand-in's numbers with their aliases; a changed alias is stored and shown after reload. */
@RunWith(RobolectricTestRunner::class)
class MyNumbersTest {

    /** The shown row of [msisdn]: its alias field. */
    private fun MainActivity.aliasOf(msisdn: String): EditText? =
        all(window.decorView).filter { it.id == R.id.phoneMsisdn && it.isShown && (it as TextView).text.toString() == msisdn }
            .map { rowOf(it) }
            .map { it.findViewById<EditText>(R.id.userName) }.firstOrNull()

    /**
     * Climbs from a view to the direct child of the enclosing RecyclerView, which is the row
     * holding the number, the alias field and the save button. If no RecyclerView is above v, the
     * cast to View fails when it reaches a parent that is not a view.
     */
    private fun rowOf(v: View): View {
        var row = v
        while (row.parent !is androidx.recyclerview.widget.RecyclerView) row = row.parent as View
        return row
    }

    @Test
    fun changedAliasShowsAfterReload() {
        val backend = TestTele2App.backend()
        // Read before anything changes, so that finally can write it back.
        val aliasBefore = numberState().get("alias").asString
        try {
            val home = DrawerBadgeTest.openFromDrawer(DrawerButtonType.NUMBERS)
            var alias: EditText? = null
            Screens.idleUntil(what = { "the number row" }) { home.aliasOf("29000001").also { alias = it } != null }
            assertEquals("My phone", alias!!.text.toString())
            alias!!.requestFocus()
            alias!!.setText("Work phone")
            // Only requests made after this count are searched, so earlier calls to the same path
            // cannot satisfy the wait.
            val before = backend.requests().size
            rowOf(alias!!).findViewById<View>(R.id.profileSaveButton).performClick()
            Screens.idleUntil(what = { "the alias save; requests: " + backend.requests().drop(before) }) {
                backend.requests().drop(before).any { it.startsWith("POST") && it.contains("29000001/alias") }
            }
            // Back from the screen, then open it again from the drawer.
            home.onBackPressed()
            // aliasOf returns null once no shown row carries the number, which marks the screen as
            // gone.
            Screens.idleUntil(what = { "the screen closed" }) { home.aliasOf("29000001") == null }
            // Reopens the screen through the same listener the drawer menu calls, instead of
            // tapping the menu.
            home.findViewById<AppDrawerMenu>(R.id.drawerMenu).buttonClickedListener!!
                .onEntrySelected(DrawerMenuItemButton(DrawerButtonType.NUMBERS))
            Screens.idleUntil(what = { "the new alias; shown: " + home.aliasOf("29000001")?.text }) {
                home.aliasOf("29000001")?.text?.toString() == "Work phone"
            }
        } finally {
            // addProperty overwrites the alias the save changed.
            numberState().addProperty("alias", aliasBefore)
        }
    }
}
