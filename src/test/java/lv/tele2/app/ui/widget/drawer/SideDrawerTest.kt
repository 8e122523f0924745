package lv.tele2.app.ui.widget.drawer

import com.npdconcept.android.tele2.postpaid.R
import lv.tele2.app.Screens
import lv.tele2.app.main.HomeShellTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** H2: the side drawer of the home screen lists the owner's entries. */
@RunWith(RobolectricTestRunner::class)
class SideDrawerTest {

    companion object {
        /** The home screen's side drawer, once it is in the view tree. */
        fun drawerOf(home: android.app.Activity): AppDrawerMenu {
            var drawer: AppDrawerMenu? = null
            Screens.idleUntil { home.findViewById<AppDrawerMenu>(R.id.drawerMenu).also { drawer = it } != null }
            return drawer!!
        }

    }

    @Test
    fun ownerDrawerListsEntries() {
        val home = HomeShellTest.loggedInHome()
        val drawer: AppDrawerMenu? = drawerOf(home)
        val state = drawer!!.viewModel.state.value
        assertTrue(state.buttonTypes.toString(), state.buttonTypes.containsAll(listOf(
            DrawerButtonType.LANGUAGE, DrawerButtonType.THEME, DrawerButtonType.SHARE,
            DrawerButtonType.CHANGE_PASSWORD, DrawerButtonType.PHONE_REPAIR, DrawerButtonType.SIM,
            DrawerButtonType.SUPPORT_CENTER, DrawerButtonType.TELE2_CENTERS, DrawerButtonType.PROFILE_DATA,
            DrawerButtonType.NUMBERS)))
        assertTrue(DrawerButtonType.TELE2_CENTERS_LIMITED !in state.buttonTypes)
        // A manual (number and password) log in may delete the account.
        assertEquals(true, state.deleteAccountVisible)
    }
}
