package lv.tele2.app.auth.accountselection

import app.account.AccountStore
import com.npdconcept.android.tele2.postpaid.R
import lv.tele2.app.main.HomeShellTest
import lv.tele2.app.Tele2App
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** L6: a number log in that reaches two accounts asks which one to use; the choice finishes the log in. */
@RunWith(RobolectricTestRunner::class)
class AccountSelectionTest {

    @Test
    fun twoAccountsAreOfferedAndTheChosenOneLogsIn() {
        // The stand-in's two accounts of customer 29000002, by their aliases.
        val home = HomeShellTest.chosenAccountHome("Janis business") { assertEquals(setOf("Janis private", "Janis business"), it) }
        val accounts = Tele2App::class.java.getDeclaredField("loginManager").apply { isAccessible = true }
            .get(home.application) as AccountStore
        assertEquals("29000004", accounts.loginMsisdn)
        // The launcher went on to the home screen with the chosen number.
        assertEquals("29000004", accounts.activeMsisdn)
    }
}
