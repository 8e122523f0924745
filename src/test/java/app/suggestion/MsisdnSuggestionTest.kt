/*
 * Saves two numbers in the app's suggestion repository, then opens the login flow and chooses
 * number login. It checks that both saved numbers are listed and that tapping one puts its number
 * into the number login's username field. The repository is read through reflection on the app
 * component's provider field. Each add or remove waits for its Rx completion before the next one
 * starts. The finally block runs settle and then removes both numbers, so the rest of the run
 * starts without them.
 */
package app.suggestion

import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import app.auth.login.LoginFragment
import app.login.LoginWelcomeTest.Companion.bankButtons
import app.login.LoginWelcomeTest.Companion.click
import app.login.LoginWelcomeTest.Companion.settle
import app.login.LoginWelcomeTest.Companion.clickable
import app.login.LoginWelcomeTest.Companion.router
import app.login.LoginWelcomeTest.Companion.textOf
import com.npdconcept.android.tele2.postpaid.R
import lv.tele2.app.Screens
import lv.tele2.app.Tele2App
import lv.tele2.app.auth.LoginActivity
import lv.tele2.app.entities.MsisdnSuggestionEntity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** L3: with two saved numbers, "log in with a number" lists them and a tap fills in the number login. */
@RunWith(RobolectricTestRunner::class)
class MsisdnSuggestionTest {

    /** The app's suggestion store (what the sync after each number log in adds to). */
    private fun repository(): MsisdnSuggestionRepository {
        val component = Tele2App.getAppComponent(ApplicationProvider.getApplicationContext())
        // The provider field is read by name with reflection; if the component's field is renamed,
        // getDeclaredField throws NoSuchFieldException.
        val field = component.javaClass.getDeclaredField("msisdnSuggestionRepositoryProvider").apply { isAccessible = true }
        return (field.get(component) as javax.inject.Provider<*>).get() as MsisdnSuggestionRepository
    }

    @Test
    fun savedNumbersAreListedAndATapFillsTheNumberLogin() {
        listOf(MsisdnSuggestionEntity("29000001", "Anna Ozola"), MsisdnSuggestionEntity("29000002", "Janis Berzins"))
            .forEach { var saved = false; repository().addSuggestion(it).subscribe { saved = true }; Screens.idleUntil { saved } }
        val login = Robolectric.buildActivity(LoginActivity::class.java,
            LoginActivity.createIntent(ApplicationProvider.getApplicationContext())).setup().get()
        try {
            // The two bank buttons show that the welcome screen is drawn before the number login
            // entry is looked up.
            Screens.idleUntil(what = { "welcome screen" }) { bankButtons(login).size == 2 }
            click(clickable(login).first { textOf(it) == login.getString(R.string.login_with_number) })

            Screens.idleUntil(what = { "saved numbers" }) { clickable(login).any { textOf(it).contains("Janis Berzins") } }
            // The top of the router's backstack must be MsisdnSuggestionController, which proves
            // the names come from the suggestion list and not from another screen.
            assertEquals(MsisdnSuggestionController::class.java, router(login).backstack.last().controller.javaClass)
            click(clickable(login).first { textOf(it).contains("Anna Ozola") })
            Screens.idleUntil(what = { "number login" }) { router(login).backstack.last().controller is LoginFragment }
            Screens.idleUntil(what = { "number filled in" }) {
                login.findViewById<EditText>(R.id.usernameInput)?.text?.toString() == "29000001"
            }
        } finally {
            settle()
            // The other tests of the run expect fewer than two saved numbers.
            listOf("29000001", "29000002").forEach { var gone = false; repository().removeSuggestionByMsisdn(it).subscribe { gone = true }; Screens.idleUntil { gone } }
        }
    }
}
