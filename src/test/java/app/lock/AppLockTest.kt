package app.lock

import android.view.View
import android.widget.CompoundButton
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import com.npdconcept.android.tele2.postpaid.R
import lv.tele2.app.Screens
import lv.tele2.app.Tele2App
import lv.tele2.app.main.HomeShellTest
import lv.tele2.app.ui.pin.BioAuthActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** L12: with biometric log in on, coming back after more than 30 s in the background locks the app. */
@RunWith(RobolectricTestRunner::class)
class AppLockTest {

    @Test
    fun returnAfterThirtySecondsLocks() {
        val home = HomeShellTest.loggedInHome()
        // The biometric suggestion over the overview: turn biometric log in on, then go on.
        Screens.idleUntil(what = { "the biometric suggestion" }) { home.findViewById<View>(R.id.biometricSwitch) != null }
        home.findViewById<CompoundButton>(R.id.biometricSwitch).performClick()
        home.findViewById<View>(R.id.nextButton).performClick()
        val prefs = Tele2App.getAppComponent(home).languageSettings()
        assertTrue(prefs.useBiometrics)
        val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        val app = shadowOf(home.application)
        fun startedBioAuth(): Boolean = generateSequence { app.nextStartedActivity ?: shadowOf(home).nextStartedActivity }
            .toList().any { it.component?.className == BioAuthActivity::class.java.name }

        // A short trip to the background: no lock on return.
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        startedBioAuth()
        process.handleLifecycleEvent(Lifecycle.Event.ON_START)
        assertEquals(-1L, prefs.detachTime)
        assertTrue(!startedBioAuth())

        // Thirty-one seconds in the background: the return opens the biometric log in.
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        startedBioAuth()
        prefs.detachTime = prefs.detachTime - 31_000
        process.handleLifecycleEvent(Lifecycle.Event.ON_START)
        assertTrue(startedBioAuth())
    }
}
