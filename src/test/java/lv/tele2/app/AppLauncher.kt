package lv.tele2.app

import android.app.Activity
import android.view.View
import android.widget.EditText
import com.npdconcept.android.tele2.postpaid.R
import lv.tele2.app.Screens.texts
import lv.tele2.app.auth.LoginActivity
import lv.tele2.app.launcher.LauncherActivity
import lv.tele2.app.main.MainActivity
import lv.tele2.app.onboarding.OnboardingActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Starts the program as a user would, from LauncherActivity against the backend stand-in, and
 * prints each screen it reaches with the texts it shows: onboarding, its skip to log in, number
 * and password log in (system properties launch.msisdn / launch.password, default 29000001 /
 * secret1), the home screen. Run by LaunchMain (mvn -q test-compile exec:exec@launch); surefire
 * leaves it out of the test run.
 */
@RunWith(RobolectricTestRunner::class)
class AppLauncher {

    @Test
    fun start() {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        show(launcher)
        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java,
            Screens.started(launcher, OnboardingActivity::class.java)).setup().get()
        show(onboarding)
        onboarding.findViewById<View>(R.id.skipButton).performClick()
        val login = Robolectric.buildActivity(LoginActivity::class.java,
            Screens.started(onboarding, LoginActivity::class.java)
                .putExtra(LoginActivity.initializeManualLoginExtra, true)).setup().get()
        login.findViewById<EditText>(R.id.usernameInput).setText(System.getProperty("launch.msisdn", "29000001"))
        login.findViewById<EditText>(R.id.passwordInput).setText(System.getProperty("launch.password", "secret1"))
        show(login)
        login.findViewById<View>(R.id.manual_login_button).performClick()
        val home = Robolectric.buildActivity(MainActivity::class.java,
            Screens.started(login, MainActivity::class.java)).setup().get()
        Screens.idleUntil { home.findViewById<View>(R.id.bottomNavigationView) != null }
        show(home)
    }

    private fun show(activity: Activity) {
        println("== " + activity.javaClass.simpleName)
        texts(activity.window.decorView).filter { it.isNotBlank() }.distinct().take(25).forEach { println("   $it") }
    }
}
