package app.login

import android.view.View
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.auth.login.LoginFragment
import app.language.Language
import lv.tele2.app.Tele2App
import com.bluelinelabs.conductor.Router
import com.npdconcept.android.tele2.postpaid.R
import lv.tele2.app.Screens
import lv.tele2.app.auth.LoginActivity
import lv.tele2.app.onboarding.OnboardingActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** L1: the login welcome screen (LoginActivity's root) lists the stand-in's banks and toggles the language. */
@RunWith(RobolectricTestRunner::class)
class LoginWelcomeTest {

    @get:Rule val compose = createEmptyComposeRule()

    private fun router(activity: LoginActivity) =
        LoginActivity::class.java.getDeclaredField("router").apply { isAccessible = true }.get(activity) as Router

    @Test
    fun welcomeListsBanksTogglesLanguageAndOpensNumberLogin() {
        // From the first start: onboarding's skip opens the login host, which shows the welcome screen.
        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java).setup().get()
        onboarding.findViewById<View>(R.id.skipButton).performClick()
        val login = Robolectric.buildActivity(LoginActivity::class.java,
            Screens.started(onboarding, LoginActivity::class.java)).setup().get()
        assertEquals(LoginMainController::class.java, router(login).backstack.single().controller.javaClass)

        // One logo button for each of the stand-in's two external auth providers.
        val banks = hasClickAction() and !hasText("", substring = true) and !hasAnyDescendant(hasText("", substring = true))
        Screens.idleUntil(what = { "bank buttons" }) { compose.onAllNodes(banks).fetchSemanticsNodes().size == 2 }
        compose.onNodeWithText(login.getString(R.string.bank_login)).assertExists()

        val prefs = Tele2App.getAppComponent(login).languageSettings()
        val before = prefs.getLanguage()
        val other = if (before == Language.LV) Language.RU else Language.LV
        compose.onNodeWithText(before.name).performClick()
        try {
            Screens.idleUntil(what = { "language ${other.name}" }) {
                compose.onAllNodesWithText(other.name).fetchSemanticsNodes().isNotEmpty()
            }
            assertEquals(other, prefs.getLanguage())
        } finally {
            compose.onNodeWithText(other.name).performClick()
            Screens.idleUntil { prefs.getLanguage() == before }
        }

        // Without two saved numbers, "log in with a number" opens the number and password form.
        compose.onNodeWithText(login.getString(R.string.login_with_number)).performClick()
        Screens.idleUntil(what = { "number login" }) { router(login).backstack.last().controller is LoginFragment }
    }
}
