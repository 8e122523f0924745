package lv.tele2.app.launcher

import android.content.Intent
import android.view.View
import com.bluelinelabs.conductor.Router
import com.npdconcept.android.tele2.postpaid.R
import lv.tele2.app.Screens
import lv.tele2.app.TestTele2App
import lv.tele2.app.auth.LoginActivity
import lv.tele2.app.failure.FailureActivity
import lv.tele2.app.failure.ServerFailureScreen
import app.update.UpdateCause
import lv.tele2.app.failure.UpdateScreen
import lv.tele2.app.onboarding.OnboardingActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** S2 to S5: where the launcher sends the user, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class LaunchRoutingTest {

    private val backend = TestTele2App.backend()

    private fun launch(): Intent =
        Screens.nextStarted(Robolectric.buildActivity(LauncherActivity::class.java).setup().get())

    /** The screen a FailureActivity started with [intent] shows. */
    private fun failureScreen(intent: Intent): Any {
        val activity = Robolectric.buildActivity(FailureActivity::class.java, intent).setup().get()
        val router = FailureActivity::class.java.getDeclaredField("router").apply { isAccessible = true }
            .get(activity) as Router
        return router.backstack.single().controller
    }

    @Test
    fun firstRunOpensOnboarding() {
        assertEquals(OnboardingActivity::class.java.name, launch().component!!.className)
    }

    @Test
    fun onboardingSkipOpensLoginNowAndOnLaterStarts() {
        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java).setup().get()
        onboarding.findViewById<View>(R.id.skipButton).performClick()

        assertEquals(LoginActivity::class.java.name, Screens.nextStarted(onboarding).component!!.className)
        assertEquals(LoginActivity::class.java.name, launch().component!!.className)
    }

    @Test
    fun newerMinimumVersionOpensUpdateScreen() {
        backend.setSetting("min_version_android", "99.0.0")
        try {
            val intent = launch()
            assertEquals(FailureActivity::class.java.name, intent.component!!.className)
            assertEquals(UpdateCause.FORCE_UPDATE, intent.getSerializableExtra("failure_type"))
            assertEquals(UpdateScreen::class.java, failureScreen(intent).javaClass)
        } finally {
            backend.setSetting("min_version_android", "2.30.0")
        }
    }

    @Test
    fun failingServerOpensServerFailureScreen() {
        backend.setFailing(true)
        try {
            val intent = launch()
            assertEquals(UpdateCause.SERVER, intent.getSerializableExtra("failure_type"))
            assertEquals(ServerFailureScreen::class.java, failureScreen(intent).javaClass)
        } finally {
            backend.setFailing(false)
        }
    }
}
