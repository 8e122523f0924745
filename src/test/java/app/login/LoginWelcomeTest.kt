package app.login

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import app.auth.login.LoginFragment
import app.language.Language
import com.bluelinelabs.conductor.Router
import com.npdconcept.android.tele2.postpaid.R
import java.time.Duration
import lv.tele2.app.Screens
import lv.tele2.app.Screens.all
import lv.tele2.app.Tele2App
import lv.tele2.app.auth.LoginActivity
import lv.tele2.app.main.HomeShellTest
import lv.tele2.app.main.MainActivity
import lv.tele2.app.onboarding.OnboardingActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** L1: the login welcome screen (LoginActivity's root) lists the stand-in's banks and toggles the language. */
@RunWith(RobolectricTestRunner::class)
class LoginWelcomeTest {

    companion object {
        // The welcome screen is Compose; its nodes are read from the shown views (a compose test rule would
        // wait on the compositions earlier tests of the run left behind).
        /** The merged semantics nodes of the Compose content [activity] shows. */
        fun nodes(activity: Activity): List<SemanticsNode> = all(activity.window.decorView)
            .filter { it is RootForTest && it.isAttachedToWindow }
            .flatMap { (it as RootForTest).semanticsOwner.getAllSemanticsNodes(true) }.toList()

        fun textOf(node: SemanticsNode): String =
            node.config.getOrElseNullable(SemanticsProperties.Text) { null }?.joinToString { it.text } ?: ""

        fun clickable(activity: Activity) = nodes(activity).filter { SemanticsActions.OnClick in it.config }

        fun click(node: SemanticsNode) { node.config[SemanticsActions.OnClick].action!!.invoke() }

        /** Taps the middle of [node] where [activity] shows it. */
        fun tap(activity: Activity, node: SemanticsNode) =
            node.boundsInWindow.center.let { Screens.tap(activity.window.decorView, it.x, it.y) }

        /** The buttons that show only a picture: the banks' logos. */
        fun bankButtons(activity: Activity) = clickable(activity).filter { textOf(it).isEmpty() }

        /**
         * Runs what the screens of a test still have queued (recompositions, frames), so that nothing is left
         * pending on the main looper when the next test of the run starts.
         */
        fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        fun router(activity: LoginActivity) =
            LoginActivity::class.java.getDeclaredField("router").apply { isAccessible = true }.get(activity) as Router
    }

    @Test
    fun welcomeListsBanksTogglesLanguageAndOpensNumberLogin() {
        // From the first start: onboarding's skip opens the login host, which shows the welcome screen.
        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java).setup().get()
        onboarding.findViewById<View>(R.id.skipButton).performClick()
        val login = Robolectric.buildActivity(LoginActivity::class.java, Screens.started(onboarding, LoginActivity::class.java)).setup().get()
        try {
            assertEquals(LoginMainController::class.java, router(login).backstack.single().controller.javaClass)
            // One logo button for each of the stand-in's two external auth providers, under the bank heading.
            Screens.idleUntil(what = { "bank buttons" }) { bankButtons(login).size == 2 }
            assertEquals(1, nodes(login).count { textOf(it) == login.getString(R.string.bank_login) })

            val prefs = Tele2App.getAppComponent(login).languageSettings()
            val before = prefs.getLanguage()
            val other = if (before == Language.LV) Language.RU else Language.LV
            click(clickable(login).first { textOf(it) == before.name })
            try {
                Screens.idleUntil(what = { "language ${other.name}" }) { clickable(login).any { textOf(it) == other.name } }
                assertEquals(other, prefs.getLanguage())
            } finally {
                click(clickable(login).first { textOf(it) == other.name })
                Screens.idleUntil { prefs.getLanguage() == before }
            }

            // Without two saved numbers, "log in with a number" opens the number and password form.
            click(clickable(login).first { textOf(it) == login.getString(R.string.login_with_number) })
            Screens.idleUntil(what = { "number login" }) { router(login).backstack.last().controller is LoginFragment }
        } finally {
            settle()
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp")
    fun walkFromTheStartByTouchOnAPhone() {
        // On a 360 x 740 dp phone, each screen on the way in shows its controls with a size and on the
        // screen, and a touch on the one the user takes next reaches it.
        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java).setup().get()
        Screens.assertUsable(onboarding)
        Screens.tap(onboarding.findViewById(R.id.skipButton))
        val login = Robolectric.buildActivity(LoginActivity::class.java, Screens.started(onboarding, LoginActivity::class.java)).setup().get()
        try {
            val numberLogin = login.getString(R.string.login_with_number)
            Screens.idleUntil(what = { "number log in button" }) { clickable(login).any { textOf(it) == numberLogin } }
            tap(login, clickable(login).first { textOf(it) == numberLogin })
            Screens.idleUntil(what = { "number login" }) { login.findViewById<View>(R.id.usernameInput)?.isShown == true }
            Screens.assertUsable(login)
            login.findViewById<EditText>(R.id.usernameInput).setText("29000001")
            login.findViewById<EditText>(R.id.passwordInput).setText("secret1")
            Screens.tap(login.findViewById(R.id.manual_login_button))
            val home = Robolectric.buildActivity(MainActivity::class.java, Screens.started(login, MainActivity::class.java)).setup().get()
            Screens.idleUntil(what = { "the biometric suggestion" }) { home.findViewById<View>(R.id.nextButton)?.isShown == true }
            Screens.tap(home.findViewById(R.id.nextButton))
            val pager = home.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.viewPager)
            val tabs = listOf(R.id.action_overview, R.id.action_invoices, R.id.action_discounts, R.id.action_store, R.id.action_services)
            for ((i, tab) in tabs.withIndex().reversed()) {
                Screens.tap(home.findViewById(tab))
                Screens.idleUntil(what = { "tab $i" }) { HomeShellTest.pageShown(pager, i) }
                settle()
                Screens.assertUsable(home)
            }
        } finally {
            settle()
        }
    }
}
