/*
 * One test waits until the side drawer menu has a button listener, then calls it with a SHARE
 * entry instead of tapping. It waits for the PopupDialog, taps its more button, and checks the
 * intents the activity started.
 */
package app.events2

import android.content.Intent
import android.view.View
import com.npdconcept.android.tele2.postpaid.R
import lv.tele2.app.Screens
import lv.tele2.app.main.HomeShellTest
import lv.tele2.app.ui.widget.drawer.AppDrawerMenu
import lv.tele2.app.ui.widget.drawer.DrawerButtonType
import lv.tele2.app.ui.widget.drawer.DrawerMenuItemButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** D6: "share the app" from the side drawer opens the share dialog, whose "more" button starts the share intent. */
@RunWith(RobolectricTestRunner::class)
class ShareAppTest {

    @Test
    fun shareDialogStartsTheShareIntent() {
        val home = HomeShellTest.loggedInHome()
        var menu: AppDrawerMenu? = null
        // menu is reassigned on every poll, so the instance found on the last successful check is
        // the one used afterwards.
        Screens.idleUntil(what = { "the drawer" }) {
            menu = home.findViewById(R.id.drawerMenu)
            menu?.buttonClickedListener != null
        }
        // Calling the listener directly skips opening the drawer and tapping the entry.
        menu!!.buttonClickedListener!!.onEntrySelected(DrawerMenuItemButton(DrawerButtonType.SHARE))
        Screens.idleUntil(what = { "the share dialog" }) { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is PopupDialog)
        dialog.findViewById<View>(R.id.moreButton).performClick()
        // nextStartedActivity removes an intent from the queue each time it is called, so this
        // drains every started intent until it returns null.
        val started = generateSequence { shadowOf(home).nextStartedActivity }.toList()
        // single fails if there is no ACTION_SEND intent or more than one.
        val share = started.single { it.action == Intent.ACTION_SEND }
        assertEquals("text/plain", share.type)
        assertEquals(home.getString(R.string.dialog_share_action_message), share.getStringExtra(Intent.EXTRA_TEXT))
        // The dialog must have closed after starting the share.
        assertTrue(!dialog.isShowing)
    }
}
