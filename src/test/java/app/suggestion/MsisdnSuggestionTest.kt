package app.suggestion

import android.widget.EditText
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.auth.login.LoginFragment
import androidx.test.core.app.ApplicationProvider
import com.bluelinelabs.conductor.Router
import com.npdconcept.android.tele2.postpaid.R
import lv.tele2.app.Screens
import lv.tele2.app.Tele2App
import lv.tele2.app.auth.LoginActivity
import lv.tele2.app.entities.MsisdnSuggestionEntity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** L3: with two saved numbers, "log in with a number" lists them and a tap fills in the number login. */
@RunWith(RobolectricTestRunner::class)
class MsisdnSuggestionTest {

    @get:Rule val compose = createEmptyComposeRule()

    private fun router(activity: LoginActivity) =
        LoginActivity::class.java.getDeclaredField("router").apply { isAccessible = true }.get(activity) as Router

    /** The app's suggestion store (what the sync after each number log in adds to). */
    private fun repository(): MsisdnSuggestionRepository {
        val component = Tele2App.getAppComponent(ApplicationProvider.getApplicationContext())
        val field = component.javaClass.getDeclaredField("msisdnSuggestionRepositoryProvider").apply { isAccessible = true }
        return (field.get(component) as javax.inject.Provider<*>).get() as MsisdnSuggestionRepository
    }

    @Test
    fun savedNumbersAreListedAndATapFillsTheNumberLogin() {
        listOf(MsisdnSuggestionEntity("29000001", "Anna Ozola"), MsisdnSuggestionEntity("29000002", "Janis Berzins"))
            .forEach { var saved = false; repository().addSuggestion(it).subscribe { saved = true }; Screens.idleUntil { saved } }
        try {
            chooseSavedNumber()
        } finally {
            // The other tests of the run expect fewer than two saved numbers.
            listOf("29000001", "29000002").forEach { var gone = false; repository().removeSuggestionByMsisdn(it).subscribe { gone = true }; Screens.idleUntil { gone } }
        }
    }

    private fun chooseSavedNumber() {

        val login = Robolectric.buildActivity(LoginActivity::class.java,
            LoginActivity.createIntent(ApplicationProvider.getApplicationContext())).setup().get()
        val banks = hasClickAction() and !hasText("", substring = true) and !hasAnyDescendant(hasText("", substring = true))
        Screens.idleUntil(what = { "welcome screen" }) { compose.onAllNodes(banks).fetchSemanticsNodes().size == 2 }
        compose.onNodeWithText(login.getString(R.string.login_with_number)).performClick()

        Screens.idleUntil(what = { "saved numbers" }) {
            compose.onAllNodesWithText("Janis Berzins").fetchSemanticsNodes().isNotEmpty()
        }
        assertEquals(MsisdnSuggestionController::class.java, router(login).backstack.last().controller.javaClass)
        compose.onNodeWithText("Anna Ozola").performClick()
        Screens.idleUntil(what = { "number login" }) { router(login).backstack.last().controller is LoginFragment }
        Screens.idleUntil(what = { "number filled in" }) {
            login.findViewById<EditText>(R.id.usernameInput)?.text?.toString() == "29000001"
        }
    }
}
