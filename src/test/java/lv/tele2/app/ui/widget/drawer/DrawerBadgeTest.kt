package lv.tele2.app.ui.widget.drawer

import android.view.View
import com.npdconcept.android.tele2.postpaid.R
import lv.tele2.app.Screens
import lv.tele2.app.main.HomeShellTest
import lv.tele2.app.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** H2: the drawer's support entry carries the unread-message badge; entries appear as their data loads. */
@RunWith(RobolectricTestRunner::class)
class DrawerBadgeTest {

    companion object {
        /** Logs in, passes the biometric suggestion and picks [type] the way AppDrawerMenu forwards a row click. */
        fun openFromDrawer(type: DrawerButtonType, msisdn: String = "29000001", password: String = "secret1"): MainActivity {
            val home = HomeShellTest.loggedInHome(msisdn, password)
            Screens.idleUntil(what = { "the biometric suggestion" }) { home.findViewById<View>(R.id.nextButton) != null }
            home.findViewById<View>(R.id.nextButton).performClick()
            val menu = SideDrawerTest.drawerOf(home)
            Screens.idleUntil(what = { "the drawer listener" }) { menu.buttonClickedListener != null }
            menu.buttonClickedListener!!.onEntrySelected(DrawerMenuItemButton(type))
            return home
        }

        fun <T : View> MainActivity.waitFor(id: Int): T {
            var view: T? = null
            Screens.idleUntil(what = { resources.getResourceEntryName(id) }) { findViewById<T>(id).also { view = it } != null }
            return view!!
        }
    }

    @Test
    fun supportEntryShowsUnreadCountAndLateEntriesAppear() {
        val home = HomeShellTest.loggedInHome()
        val drawer = SideDrawerTest.drawerOf(home)
        // 29000001 has one unread ticket (SR-1001) at the stand-in.
        Screens.idleUntil(what = { "the badge; state: " + drawer.viewModel.state.value }) {
            drawer.viewModel.state.value.findSupportCenterButton()?.badgeText == "1"
        }
        val state = drawer.viewModel.state.value
        // Consents arrive from the stand-in, so the GDPR entry is added; biometrics are available after a manual log in.
        assertTrue(state.buttonTypes.toString(), DrawerButtonType.GDPR_PROCESSING in state.buttonTypes)
        assertTrue(state.buttonTypes.toString(), DrawerButtonType.LOGIN_OPTIONS in state.buttonTypes)
        // Only the support entry has a badge.
        assertEquals(listOf(DrawerButtonType.SUPPORT_CENTER),
            state.menuItems.filterIsInstance<DrawerMenuItemButton>().filter { it.badgeText.isNotEmpty() }.map { it.type })
    }
}
