/*
 * Opens the login options screen from the drawer and clicks the biometric switch twice, checking
 * after each click that the stored useBiometrics preference matches the switch.
 */
package app.ui.loginoptions

import android.widget.CompoundButton
import com.npdconcept.android.tele2.postpaid.R
import lv.tele2.app.Tele2App
import lv.tele2.app.ui.widget.drawer.DrawerBadgeTest
import lv.tele2.app.ui.widget.drawer.DrawerBadgeTest.Companion.waitFor
import lv.tele2.app.ui.widget.drawer.DrawerButtonType
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** L10: the drawer's login options turn biometric log in on and off, and the choice is stored. */
@RunWith(RobolectricTestRunner::class)
class LoginOptionsTest {

    @Test
    fun biometricSwitchIsStored() {
        val home = DrawerBadgeTest.openFromDrawer(DrawerButtonType.LOGIN_OPTIONS)
        val prefs = Tele2App.getAppComponent(home).languageSettings()
        val switch = home.waitFor<CompoundButton>(R.id.biometricSwitch)
        assertTrue(switch.isShown)
        // The switch must start unchecked, so the first click turns biometrics on.
        assertFalse(switch.isChecked)
        switch.performClick()
        // Read straight after the click with no idling, so the preference must already be written
        // when performClick returns.
        assertTrue(prefs.useBiometrics)
        switch.performClick()
        assertFalse(prefs.useBiometrics)
    }
}
