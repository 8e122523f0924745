package lv.tele2.app.ui.customersupport.ticketlist

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.gson.JsonObject
import com.npdconcept.android.tele2.postpaid.R
import lv.tele2.app.main.MainActivity
import lv.tele2.app.Screens
import lv.tele2.app.Screens.all
import lv.tele2.app.Screens.texts
import lv.tele2.app.TestTele2App.accountState
import lv.tele2.app.main.HomeShellTest
import lv.tele2.app.ui.widget.drawer.AppDrawerMenu
import lv.tele2.app.ui.widget.drawer.DrawerButtonType
import lv.tele2.app.ui.widget.drawer.DrawerMenuItemButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** U1: the support centre from the side drawer lists the account's tickets; a reply is added to the ticket. */
@RunWith(RobolectricTestRunner::class)
class SupportCenterTest {

    companion object {
        /** Logs in and opens the support centre from the side drawer, as AppDrawerMenu forwards a click on its row. */
        fun supportCenter(): MainActivity {
            val home = HomeShellTest.loggedInHome()
            var menu: AppDrawerMenu? = null
            Screens.idleUntil(what = { "the drawer" }) {
                menu = home.findViewById(R.id.drawerMenu)
                menu?.buttonClickedListener != null
            }
            menu!!.buttonClickedListener!!.onEntrySelected(DrawerMenuItemButton(DrawerButtonType.SUPPORT_CENTER))
            return home
        }
    }

    private fun shown(a: Activity) = all(a.window.decorView).filter { it.isShown }

    /** The stand-in's first account of customer 29000001 (to restore what the test changed). */
    @Test
    fun ticketsAreListedAndAReplyIsAddedToTheTicket() {
        val home = supportCenter()
        val tickets = accountState().getAsJsonArray("tickets").deepCopy()
        try {
            // The ticket row shows the ticket's last message; the notification sits on the other tab.
            Screens.idleUntil(what = { "the ticket list; shown: " + texts(home.window.decorView) }) {
                texts(home.window.decorView).contains("We are checking the base station near you.")
            }
            assertTrue(texts(home.window.decorView).none { it.startsWith("Network works") })
            // With a ticket listed, the header offers one "New request" and heads the list, without the "no requests" words.
            val shownTexts = texts(home.window.decorView)
            assertEquals(1, shownTexts.count { it == home.getString(R.string.new_request) })
            assertTrue(shownTexts.contains(home.getString(R.string.my_requests)))
            assertTrue(shownTexts.none { it == home.getString(R.string.no_requests) })
            shown(home).first { it.id == R.id.textComment && (it as TextView).text.startsWith("We are checking") }
                .let { generateSequence(it) { v -> v.parent as? View }.first { v -> v.hasOnClickListeners() } }
                .performClick()
            Screens.idleUntil(what = { "the ticket's messages; shown: " + texts(home.window.decorView) }) {
                texts(home.window.decorView).contains("Mobile data is slow at home.") && shown(home).any { it.id == R.id.buttonSendReply }
            }
            assertEquals("SR-1001", shown(home).first { it.id == R.id.textTicketNumber }.let { (it as TextView).text.toString() })
            assertEquals("01.12.2024", shown(home).first { it.id == R.id.textLastUpdate }.let { (it as TextView).text.toString() })
            shown(home).filterIsInstance<EditText>().first { it.id == R.id.textInputMessage }.setText("It is still slow.")
            shown(home).first { it.id == R.id.buttonSendReply }.performClick()
            val stored = { accountState().getAsJsonArray("tickets").map { it.asJsonObject }.first { it.get("srNumber").asString == "SR-1001" }
                .getAsJsonArray("activities").last().asJsonObject.get("comment").asString }
            // The message list (not the input field) shows the reply the stand-in stored.
            Screens.idleUntil(what = { "the reply among the messages; stored: " + stored() + "; shown: " + texts(home.window.decorView) }) {
                stored() == "It is still slow." && shown(home).filterIsInstance<TextView>()
                    .any { it !is EditText && it.text.toString() == "It is still slow." }
            }
        } finally {
            accountState().add("tickets", tickets)
        }
    }
}
