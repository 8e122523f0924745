package lv.tele2.app

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.npdconcept.android.tele2.postpaid.R
import app.login.LoginWelcomeTest
import java.io.File
import lv.tele2.app.Screens.texts
import lv.tele2.app.auth.LoginActivity
import lv.tele2.app.launcher.LauncherActivity
import lv.tele2.app.main.MainActivity
import lv.tele2.app.onboarding.OnboardingActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the program as a user would, from LauncherActivity against the backend stand-in, and
 * prints each screen it reaches with the texts it shows, saving a PNG of it in target/screens:
 * onboarding, its skip to the login welcome screen, its "log in with a number", number and
 * password log in (system properties launch.msisdn / launch.password, default 29000001 /
 * secret1), the account selection where the number has several (the first is taken), the home screen. Run by LaunchMain (mvn -q test-compile exec:exec@launch); surefire
 * leaves it out of the test run.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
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
            Screens.started(onboarding, LoginActivity::class.java)).setup().get()
        val numberLogin = login.getString(R.string.login_with_number)
        Screens.idleUntil { LoginWelcomeTest.clickable(login).any { LoginWelcomeTest.textOf(it) == numberLogin } }
        show(login, "LoginWelcome")
        LoginWelcomeTest.click(LoginWelcomeTest.clickable(login).first { LoginWelcomeTest.textOf(it) == numberLogin })
        Screens.idleUntil { login.findViewById<View>(R.id.usernameInput) != null }
        login.findViewById<EditText>(R.id.usernameInput).setText(System.getProperty("launch.msisdn", "29000001"))
        login.findViewById<EditText>(R.id.passwordInput).setText(System.getProperty("launch.password", "secret1"))
        show(login)
        login.findViewById<View>(R.id.manual_login_button).performClick()
        // A number with several accounts gets the app's account selection: the launcher takes the first.
        val started = mutableListOf<Intent>()
        val accounts = { login.findViewById<RecyclerView>(R.id.recycler_view)?.takeIf { it.childCount > 0 } }
        Screens.idleUntil(what = { "the home screen or the account selection; started: $started" }) {
            generateSequence { shadowOf(login).nextStartedActivity }.forEach { started += it }
            started.any { it.component?.className == MainActivity::class.java.name } || accounts() != null
        }
        val toHome = started.firstOrNull { it.component?.className == MainActivity::class.java.name } ?: accounts()!!.let {
            show(login, "AccountSelection")
            it.getChildAt(0).performClick()
            val launch = Robolectric.buildActivity(LauncherActivity::class.java, Screens.started(login, LauncherActivity::class.java)).setup().get()
            Screens.started(launch, MainActivity::class.java)
        }
        val home = Robolectric.buildActivity(MainActivity::class.java, toHome).setup().get()
        Screens.idleUntil { home.findViewById<View>(R.id.bottomNavigationView) != null }
        show(home)
    }

    private var shown = 0

    private fun show(activity: Activity, name: String = activity.javaClass.simpleName) {
        println("== $name")
        val root = activity.window.decorView
        val texts = texts(root) + LoginWelcomeTest.nodes(activity).map(LoginWelcomeTest::textOf)
        texts.filter { it.isNotBlank() }.distinct().take(25).forEach { println("   $it") }
        val png = File("target/screens", "%02d-%s.png".format(++shown, name)).apply { parentFile.mkdirs() }
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("   (saved ${png.path})")
    }
}
