/*
 * Robolectric tests of the pop-ups that follow the biometric suggestion. overview() taps past the
 * suggestion and returns at once, leaving each test to wait for its own pop-up. The security test
 * taps the Compose button and expects a network security request after the count recorded before
 * the tap. The contact test clears the contact e-mail in the backend state, logs in by hand and
 * relaunches through the launcher. It then looks for the prompt among Robolectric's shown dialogs
 * and puts the e-mail back in finally.
 */
package app.dashboard

import android.app.Activity
import android.content.Intent
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import android.view.View
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performSemanticsAction
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.npdconcept.android.tele2.postpaid.R
import lv.tele2.app.Screens
import lv.tele2.app.Screens.all
import lv.tele2.app.TestTele2App
import lv.tele2.app.auth.LoginActivity
import lv.tele2.app.launcher.LaunchRoutingTest
import lv.tele2.app.main.HomeShellTest
import lv.tele2.app.main.MainActivity
import org.robolectric.Robolectric
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** O10, O12: the pop-ups the overview opens after the biometric suggestion, and where they lead. */
@RunWith(RobolectricTestRunner::class)
class OverviewPromptsTest {

    @get:Rule val compose = createEmptyComposeRule()

    /**
     * Exact text match, since substring is left at its default of false.
     */
    private fun hasText(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    /** The stand-in's contact data of customer 29000001's account (to change it and put it back). */
    private fun annasContact(): JsonObject {
        // Returns the live object, so changes made through it are what the backend answers with.
        return TestTele2App.accountState()
            .getAsJsonObject("contact")
    }

    private fun overview(): Activity {
        val home = HomeShellTest.loggedInHome()
        // nextButton belongs to the biometric suggestion; the pop-ups open only after it is
        // passed.
        Screens.idleUntil(what = { "the biometric suggestion" }) { home.findViewById<View>(R.id.nextButton) != null }
        home.findViewById<View>(R.id.nextButton).performClick()
        return home
    }

    @Test
    fun securityPromotionLeadsToNetworkSecurity() {
        overview()
        Screens.idleUntil(what = { "the network security pop-up" }) { hasText("Internet security onboarding title") }
        val backend = TestTele2App.backend()
        // Counts the requests made so far, so only those after the tap below are searched.
        val before = backend.requests().size
        compose.onAllNodesWithText("Internet security onboarding btn more")[0].performSemanticsAction(SemanticsActions.OnClick)
        Screens.idleUntil(what = { "network security; requests: " + backend.requests().drop(before) }) {
            // Any request path containing /whalebone/ counts as network security having loaded.
            backend.requests().drop(before).any { it.contains("/whalebone/") }
        }
        // The pop-up must also close once its button has led on.
        Screens.idleUntil(what = { "the pop-up to close" }) { !hasText("Internet security onboarding title") }
    }

    @Test
    fun contactInfoPromptOpensContactInformation() {
        val contact = annasContact()
        // Kept as the element found there, so finally restores exactly that value.
        val email = contact.get("contactEmail")
        try {
            // Without a contact e-mail the stand-in asks for the data to be checked.
            contact.add("contactEmail", com.google.gson.JsonNull.INSTANCE)
            // Logged in once; on the next start the launcher syncs the account as its owner and
            // learns that the contact data must be checked.
            val intent = Intent(ApplicationProvider.getApplicationContext(), LoginActivity::class.java)
                .putExtra(LoginActivity.initializeManualLoginExtra, true)
            // setup() takes the activity through create, start and resume before the fields are
            // filled.
            val login = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
            login.findViewById<EditText>(R.id.usernameInput).setText("29000001")
            login.findViewById<EditText>(R.id.passwordInput).setText("secret1")
            login.findViewById<View>(R.id.manual_login_button).performClick()
            // The login must hand over to MainActivity before the launcher runs again.
            Screens.started(login, MainActivity::class.java)
            val started = LaunchRoutingTest.launchAndWaitFor(MainActivity::class.java)
            // Built from the intent the launcher produced, so the home activity starts as the
            // launcher routed it.
            val home = Robolectric.buildActivity(MainActivity::class.java, started).setup().get()
            Screens.idleUntil(what = { "the biometric suggestion" }) { home.findViewById<View>(R.id.nextButton) != null }
            home.findViewById<View>(R.id.nextButton).performClick()
            // The security pop-up may open over it on a later load, so the prompt is looked for among all dialogs.
            fun prompt() = ShadowDialog.getShownDialogs().firstOrNull { it.isShowing && it.findViewById<View>(R.id.updateUserInfoButton) != null }
            Screens.idleUntil(what = { "the contact info prompt" }) { prompt() != null }
            // Held so that its showing state can be checked after the tap.
            val dialog = prompt()!!
            dialog.findViewById<View>(R.id.updateUserInfoButton).performClick()
            Screens.idleUntil(what = { "the contact information screen" }) {
                all(home.window.decorView).any { it.id == R.id.userName && it.isShown && (it as TextView).text == "Anna Ozola" }
            }
            // The tap must also dismiss the prompt, not only open the contact screen.
            assertTrue(!dialog.isShowing)
        } finally {
            // Replaces the JsonNull set above with the saved element.
            contact.add("contactEmail", email as JsonElement)
        }
    }
}
