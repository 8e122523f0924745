/*
 * Runs the Compose referral screen reached from the drawer, using an empty compose rule for the
 * activities the test starts itself. READ_CONTACTS is granted first. The test picks the referral
 * entry, waits for the number's two codes, shares the pending code through the copy action and
 * waits until both codes show as used. The backend's codes for 29000001 are read through codes(),
 * and R1's used flag is reset in finally.
 */
package referral

import android.Manifest
import android.app.Application
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.printToString
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonObject
import com.npdconcept.android.tele2.postpaid.R
import lv.tele2.app.Screens
import lv.tele2.app.TestTele2App
import lv.tele2.app.main.HomeShellTest
import lv.tele2.app.ui.widget.drawer.AppDrawerMenu
import lv.tele2.app.ui.widget.drawer.DrawerButtonType
import lv.tele2.app.ui.widget.drawer.DrawerMenuItemButton
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** M3: the referral screen from the side drawer lists the number's codes; a code shared is marked used and leaves the pending ones. */
@RunWith(RobolectricTestRunner::class)
class ReferralTest {

    /**
     * An empty rule sets no content of its own; it finds the Compose hierarchy of activities
     * launched during the test.
     */
    @get:Rule val compose = createEmptyComposeRule()

    private fun codes(): List<JsonObject> {
        return TestTele2App.backendState().getAsJsonObject("numbers").getAsJsonObject("29000001").getAsJsonArray("referralCodes").map { it.asJsonObject }
    }

    /**
     * Counts the semantics nodes whose text matches exactly, giving 0 when there is none instead
     * of failing.
     */
    private fun count(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().size

    @Test
    fun sharedCodeIsMarkedUsed() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        val home = HomeShellTest.loggedInHome()
        try {
            var menu: AppDrawerMenu? = null
            Screens.idleUntil(what = { "the drawer" }) {
                menu = home.findViewById(R.id.drawerMenu)
                menu?.buttonClickedListener != null
            }
            // The entry is pushed on the visible tab's router, which exists once that tab's page is bound: pick it again if
            // the screen did not come.
            val header = app.getString(R.string.referral_header)
            // Up to three picks. Each waits at most 3000 ms for the header, and runCatching turns
            // a failed wait into another attempt. After three misses the loop simply ends and the
            // next wait fails.
            for (attempt in 1..3) {
                menu!!.buttonClickedListener!!.onEntrySelected(DrawerMenuItemButton(DrawerButtonType.REFERRAL))
                if (runCatching { Screens.idleUntil(timeoutMs = 3000) { count(header) > 0 } }.isSuccess) break
            }
            val invite = app.getString(R.string.referral_invite_btn)
            val used = app.getString(R.string.referral_code_used)
            // On timeout, the description lists the referral requests and prints the Compose tree.
            Screens.idleUntil(what = { "the codes; requests: " + TestTele2App.backend().requests().filter { "referral" in it } + "; shown: " + compose.onAllNodes(isRoot()).printToString() }) { count("ANNA-5EUR") == 1 && count("ANNA-10EUR") == 1 }
            // One pending code (with its invite button) and one used code.
            assertTrue(count(invite) == 1 && count(used) == 1)
            // onNodeWithText needs exactly one match, which the count check above established.
            compose.onNodeWithText(invite).performClick()
            val copy = app.getString(R.string.referral_share_copy)
            Screens.idleUntil(what = { "the share sheet" }) { count(copy) == 1 }
            compose.onNodeWithText(copy).performClick()
            // After the copy, both codes count as used and no invite button remains.
            Screens.idleUntil(what = { "the code marked used" }) { count(used) == 2 && count(invite) == 0 }
            // The change also reaches the backend state for code R1.
            assertTrue(codes().first { it.get("id").asString == "R1" }.get("used").asBoolean)
        } finally {
            // Puts R1 back to unused so a later run again finds one pending code.
            codes().first { it.get("id").asString == "R1" }.addProperty("used", false)
        }
    }
}
