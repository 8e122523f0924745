package lv.tele2.app.ui.pin

import android.view.View
import android.widget.CompoundButton
import com.npdconcept.android.tele2.postpaid.R
import lv.tele2.app.Screens
import lv.tele2.app.TestTele2App
import lv.tele2.app.launcher.LauncherActivity
import lv.tele2.app.main.HomeShellTest
import lv.tele2.app.main.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowBiometricPrompt

/** L7: with biometric log in on, the next start asks for the fingerprint and logs in with the stored password. */
@RunWith(RobolectricTestRunner::class)
class BioAuthTest {

    @Test
    fun fingerprintLogsInAtNextStart() {
        val home = HomeShellTest.loggedInHome()
        // The biometric suggestion over the overview: turn biometric log in on, then go on.
        Screens.idleUntil(what = { "the biometric suggestion" }) { home.findViewById<View>(R.id.biometricSwitch) != null }
        home.findViewById<CompoundButton>(R.id.biometricSwitch).performClick()
        home.findViewById<View>(R.id.nextButton).performClick()

        // The next start goes to the biometric log in.
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        val bio = Robolectric.buildActivity(BioAuthActivity::class.java, Screens.started(launcher, BioAuthActivity::class.java))
            .setup().get()
        Screens.idleUntil(what = { "the biometric prompt" }) { ShadowBiometricPrompt.getCurrentPrompt() != null }
        val backend = TestTele2App.backend()
        val before = backend.requests().size
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        // The stored number and password log in again at the stand-in, then the home screen opens.
        Screens.started(bio, MainActivity::class.java)
        check(backend.requests().drop(before).any { it.startsWith("POST") && it.contains("authenticateByMsisdn") }) {
            "no log in request: " + backend.requests().drop(before)
        }
    }
}
