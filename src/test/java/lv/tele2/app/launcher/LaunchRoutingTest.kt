package lv.tele2.app.launcher

import android.app.Activity
import android.content.Intent
import android.app.Dialog
import android.provider.Settings
import android.view.View
import android.widget.TextView
import app.di.factories.AppModule
import app.update.UpdateCause
import com.bluelinelabs.conductor.Router
import com.npdconcept.android.tele2.postpaid.R
import lv.tele2.app.Screens
import lv.tele2.app.TestTele2App
import lv.tele2.app.auth.LoginActivity
import lv.tele2.app.failure.FailureActivity
import lv.tele2.app.failure.UpdateScreen
import lv.tele2.app.onboarding.OnboardingActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** S2, S3, S5: where the launcher sends the user, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class LaunchRoutingTest {

    private val backend = TestTele2App.backend()

    @Test
    fun firstRunOpensOnboarding() {
        launchAndWaitFor(OnboardingActivity::class.java)
    }

    @Test
    fun onboardingSkipOpensLoginNowAndOnLaterStarts() {
        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java).setup().get()
        onboarding.findViewById<View>(R.id.skipButton).performClick()

        // Skip must start LoginActivity at once; the fresh launcher below then checks that the
        // skip is remembered on later starts.
        Screens.started(onboarding, LoginActivity::class.java)
        launchAndWaitFor(LoginActivity::class.java)
    }

    @Test
    fun newerMinimumVersionOpensUpdateScreen() {
        backend.setSetting("min_version_android", "99.0.0")
        try {
            val intent = launchAndWaitFor(FailureActivity::class.java)
            // The cause travels as the serializable extra "failure_type" of the intent the
            // launcher started.
            assertEquals(UpdateCause.FORCE_UPDATE, intent.getSerializableExtra("failure_type"))
            assertEquals(UpdateScreen::class.java, failureScreen(intent).javaClass)
        } finally {
            backend.setSetting("min_version_android", "2.30.0")
        }
    }

    companion object {
        fun launchAndWaitFor(target: Class<out Activity>): Intent =
            Screens.started(Robolectric.buildActivity(LauncherActivity::class.java).setup().get(), target)

        /** The screen a FailureActivity started with [intent] shows. */
        fun failureScreen(intent: Intent): Any {
            val activity = Robolectric.buildActivity(FailureActivity::class.java, intent).setup().get()
            // router is a private field of FailureActivity, read by reflection; single() fails
            // unless exactly one screen is on its backstack.
            val router = FailureActivity::class.java.getDeclaredField("router").apply { isAccessible = true }
                .get(activity) as Router
            return router.backstack.single().controller
        }
    }

    @Test
    @Config(application = NoNetworkApp::class)
    fun noNetworkShowsTheNetworkDialog() {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        var dialog: Dialog? = null
        // The dialog shows only after the failed lookup, so the latest dialog is polled until it
        // is showing.
        Screens.idleUntil(what = { "the no-network dialog" }) {
            dialog = ShadowDialog.getLatestDialog()
            dialog?.isShowing == true
        }
        assertEquals(launcher.getString(R.string.error_network_generic), dialog!!.findViewById<TextView>(R.id.message).text.toString())
        dialog!!.findViewById<View>(R.id.positive_button).performClick()
        // The positive button must start the system settings screen.
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(launcher).nextStartedActivity.action)
    }
}

/** The app on a device without a network: the host names of its addresses do not resolve. */
class NoNetworkApp : TestTele2App() {
    override fun createAppModule(): AppModule {
        // Host names under .invalid do not resolve, so calls fail as with no network; the
        // properties are set before super.createAppModule so the module reads these addresses.
        listOf("backend.api.url", "backend.loyalty.url").forEach { System.setProperty(it, "http://no-network.invalid/") }
        return super.createAppModule()
    }
}
