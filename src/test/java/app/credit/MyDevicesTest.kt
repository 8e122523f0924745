package app.credit

import android.view.View
import android.widget.TextView
import com.npdconcept.android.tele2.postpaid.R
import lv.tele2.app.Screens
import lv.tele2.app.Screens.all
import lv.tele2.app.Screens.texts
import lv.tele2.app.TestTele2App
import lv.tele2.app.Tele2App
import lv.tele2.app.entities.enums.UserLoginType
import lv.tele2.app.main.HomeShellTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performSemanticsAction
import app.account.AccountStore
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * O9: the overview's "my devices" button opens the leased devices of the account; a customer who
 * logged in through the bank checks there what is left of the account's device credit limit.
 */
@RunWith(RobolectricTestRunner::class)
class MyDevicesTest {

    @get:Rule val compose = createEmptyComposeRule()

    private fun hasText(text: String) = compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun myDevicesShowTheLeasedPhoneAndTheCreditLimit() {
        val home = HomeShellTest.homePastSuggestion()
        // The button shows once the account's devices have come back.
        Screens.idleUntil(what = { "the my devices button" }) {
            home.findViewById<View>(R.id.buttonMyDevices)?.visibility == View.VISIBLE &&
                TestTele2App.backend().requests().contains("GET /1000001/devices")
        }
        // The credit limit is offered to bank log-ins only (another job): the session is marked as the bank log-in marks it.
        val component = Tele2App.getAppComponent(home)
        @Suppress("UNCHECKED_CAST")
        val accounts = (component.javaClass.getDeclaredField("accountStoreProvider").apply { isAccessible = true }
            .get(component) as javax.inject.Provider<AccountStore>).get()
        accounts.setUserLoginType(UserLoginType.BANK)
        val devicesAsked = TestTele2App.backend().requests().count { it == "GET /1000001/devices" }
        home.findViewById<View>(R.id.buttonMyDevices).performClick()
        Screens.idleUntil(what = { "the leased phone; shown: " + texts(home.window.decorView) }) {
            all(home.window.decorView).any { it.id == R.id.deviceNameText && it.isShown && (it as TextView).text.contains("Galaxy S23") }
        }
        // The devices screen forces a refresh: it asks the backend again rather than showing the overview's cached list.
        assertTrue(TestTele2App.backend().requests().count { it == "GET /1000001/devices" } > devicesAsked)
        all(home.window.decorView).first { it.id == R.id.buttonCreditLimit && it.isShown }.performClick()
        Screens.idleUntil(what = { "the credit check consent" }) { hasText("Credit check pop up btn agree") }
        compose.onAllNodesWithText("Credit check pop up btn agree")[0].performSemanticsAction(SemanticsActions.OnClick)
        // 1000 € of hardware limit less the 14 months of 30 € still owed for the phone.
        Screens.idleUntil(what = { "the available credit limit" }) { hasText("580 €") }
        assertTrue(TestTele2App.backend().requests().contains("GET /1000001/hardwareLimit"))
    }
}
