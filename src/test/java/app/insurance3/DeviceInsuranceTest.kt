/*
 * Two tests cover device insurance opened from the Services tab, using View lookups for classic
 * screens and Compose semantics for the claim form. The first test registers the Photos provider
 * and an input stream for one photo. It fills the claim form, setting the date through the view
 * model by reflection, and delivers the photo as an ACTION_GET_CONTENT result. It then submits and
 * checks the backend state and the pending notice. The second test cancels the policy and expects
 * the list to close. Both clear the deviceInsurances array in place and refill it from a deep
 * copy.
 */
package app.insurance3

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.OpenableColumns
import android.view.View
import android.widget.TextView
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.Router
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.npdconcept.android.tele2.postpaid.R
import java.io.ByteArrayInputStream
import lv.tele2.app.Screens
import lv.tele2.app.Screens.all
import lv.tele2.app.TestTele2App
import lv.tele2.app.main.HomeShellTest
import org.joda.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** V10: device insurance from the Services tab: the policy is listed, a claim is sent with a photo. */
@RunWith(RobolectricTestRunner::class)
class DeviceInsuranceTest {

    /**
     * createEmptyComposeRule launches no activity; it works with Compose content in the activities
     * the test creates itself.
     */
    @get:Rule val compose = createEmptyComposeRule()

    private fun shown(a: Activity) = all(a.window.decorView)

    /** The stand-in's device insurances of 29000001's number (to restore what the test changed). */
    private fun insurances(): JsonArray {
        // This returns the live array inside the backend state, so changes made here are seen by
        // the backend.
        return TestTele2App.backendState().getAsJsonObject("numbers").getAsJsonObject("29000001").getAsJsonArray("deviceInsurances")
    }

    /**
     * The walk is depth-first: each backstack entry's controller, then the controllers of its
     * child routers. For example, [A] where A has a child router holding [B] yields A, B.
     */
    private fun controllers(router: Router): Sequence<Controller> = router.backstack.asSequence().flatMap { t ->
        sequenceOf(t.controller) + t.controller.childRouters.asSequence().flatMap { controllers(it) }
    }

    /**
     * A form field is found as a node that accepts text input and shows the given hint string.
     */
    private fun field(hint: Int, home: Activity) =
        compose.onNode(hasSetTextAction() and hasText(home.getString(hint)))

    @Test
    fun aStolenPhoneClaimIsSentWithItsPhotoAndListedAsPending() {
        val home = HomeShellTest.loggedInHome()
        Screens.idleUntil { home.findViewById<BottomNavigationView>(R.id.bottomNavigationView) != null }
        home.findViewById<View>(R.id.action_services).performClick()
        // isShown ignores an insurance button that is in the tree but not visible.
        Screens.idleUntil(what = { "services tab" }) { shown(home).any { it.id == R.id.buttonDeviceInsurance && it.isShown } }
        shown(home).first { it.id == R.id.buttonDeviceInsurance }.performClick()
        Screens.idleUntil(what = { "insurance list" }) {
            // The list is ready once the policy text DI-701 appears.
            shown(home).filterIsInstance<TextView>().any { it.text.toString() == "DI-701" }
        }
        // Before the claim, the policy shows no pending claim notice.
        assertEquals(View.GONE, shown(home).first { it.id == R.id.insurancePendingInfo }.visibility)

        val before = insurances().deepCopy()
        val backend = TestTele2App.backend()
        // The current size of the request log marks where this test's requests begin.
        val mark = backend.requests().size
        // The photo the file picker hands back, as a gallery app would: a content address.
        val photo = Uri.parse("content://$PHOTOS/stolen.jpg")
        // Registering the provider lets queries on the photo address return its display name and
        // size.
        Robolectric.setupContentProvider(Photos::class.java, PHOTOS)
        // The stream is registered on both the activity's and the application's resolver, so the
        // file can be opened through either.
        for (resolver in listOf(home.contentResolver, home.application.contentResolver)) {
            // The stream yields 2048 bytes whose values cycle as toByte wraps (200 becomes −56);
            // its length matches the SIZE of 2048 that Photos reports.
            shadowOf(resolver).registerInputStreamSupplier(photo) { ByteArrayInputStream(ByteArray(2048) { it.toByte() }) }
        }
        try {
            // The menu button opens a dialog with the claim and cancel options.
            shown(home).first { it.id == R.id.buttonMenu }.performClick()
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.buttonStolenDevice).performClick()
            Screens.idleUntil(what = { "claim form" }) {
                // The form is ready once a text field with the place hint exists.
                compose.onAllNodes(hasSetTextAction() and hasText(home.getString(R.string.claim_registration_form_place_hint)))
                    .fetchSemanticsNodes().isNotEmpty()
            }
            // The incident date: the picker opens only on a touch-mode press (Robolectric has no touch
            // mode), so today is handed to the form the way the picker's confirm button does.
            val router = home.javaClass.getDeclaredField("router").apply { isAccessible = true }.get(home) as Router
            // The claim screen is the first InsuranceClaimController in the depth-first walk.
            val claimScreen = controllers(router).filterIsInstance<InsuranceClaimController>().first()
            (InsuranceClaimController::class.java.getDeclaredField("viewModel").apply { isAccessible = true }
                .get(claimScreen) as ClaimFormViewModel).setDate(LocalDate.now())
            field(R.string.claim_registration_form_place_hint, home).performTextInput("Riga, bus 3")
            field(R.string.claim_registration_form_incident_description_hint, home).performTextInput("Taken from my bag")
            // The photo goes through the file picker the screen starts.
            compose.onAllNodesWithText(home.getString(R.string.claim_registration_form_file_attachment_btn)).onFirst()
                .performScrollTo().performClick()
            // nextStartedActivityForResult takes the intent the attach button started, so it can
            // be answered below.
            val pick = shadowOf(home).nextStartedActivityForResult
            assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
            // The result is delivered to the activity as RESULT_OK with the photo address, the way
            // a picker returns it.
            shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(photo))
            Screens.idleUntil(what = { "attached photo" }) {
                // "stolen.jpg" comes from the provider, which returns the address's last path
                // segment as the display name.
                compose.onAllNodesWithText("stolen.jpg").fetchSemanticsNodes().isNotEmpty()
            }
            // onFirst picks the first node with the order text, and performScrollTo brings it into
            // view before the click.
            compose.onAllNodesWithText(home.getString(R.string.button_order)).onFirst().performScrollTo().performClick()
            Screens.idleUntil(what = { "claim; requests: " + backend.requests().drop(mark) }) {
                // The wait ends once the backend has stored a claim on the first insurance.
                insurances()[0].asJsonObject.getAsJsonArray("claims").size() > 0
            }
            assertTrue(backend.requests().drop(mark).any { it.startsWith("POST") && it.contains("mobileInsurance/claim") })
            val claim = insurances()[0].asJsonObject.getAsJsonArray("claims")[0].asJsonObject
            assertEquals("Riga, bus 3", claim.get("incidentLocation").asString)
            // One attached photo means one image on the claim.
            assertEquals(1, claim.getAsJsonArray("images").size())
            // Back on the list the policy shows its open claim.
            Screens.idleUntil(what = { "pending claim notice" }) {
                // After the claim, the list shows the pending notice for the policy.
                shown(home).any { it.id == R.id.insurancePendingInfo && it.visibility == View.VISIBLE }
            }
        } finally {
            val numbers = insurances()
            // The array is emptied in place and refilled, so the same JsonArray instance stays
            // inside the backend state.
            while (numbers.size() > 0) numbers.remove(0)
            numbers.addAll(before)
        }
    }

    @Test
    fun cancellingThePolicyEndsItAndClosesTheEmptyList() {
        val home = HomeShellTest.loggedInHome()
        Screens.idleUntil { home.findViewById<BottomNavigationView>(R.id.bottomNavigationView) != null }
        home.findViewById<View>(R.id.action_services).performClick()
        Screens.idleUntil(what = { "services tab" }) { shown(home).any { it.id == R.id.buttonDeviceInsurance && it.isShown } }
        shown(home).first { it.id == R.id.buttonDeviceInsurance }.performClick()
        Screens.idleUntil(what = { "insurance list" }) {
            shown(home).filterIsInstance<TextView>().any { it.text.toString() == "DI-701" }
        }
        val before = insurances().deepCopy()
        val backend = TestTele2App.backend()
        val mark = backend.requests().size
        try {
            shown(home).first { it.id == R.id.buttonMenu }.performClick()
            // The first dialog offers cancellation, and the second confirms it with its positive
            // button.
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.buttonCancelSubscription).performClick()
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.positive_button).performClick()
            Screens.idleUntil(what = { "cancel; requests: " + backend.requests().drop(mark) }) {
                backend.requests().drop(mark).any { it.startsWith("POST") && it.contains("mobileInsurance/cancel") }
            }
            // Cancelling removes the policy from the backend state.
            assertEquals(0, insurances().size())
            // With no insurance left the list closes, back to the Services tab.
            Screens.idleUntil(what = { "list closed" }) {
                // The list has closed when its empty view is gone and the Services tab's insurance
                // button is back.
                shown(home).none { it.id == R.id.recyclerEmptyView } && shown(home).any { it.id == R.id.buttonDeviceInsurance }
            }
        } finally {
            val numbers = insurances()
            while (numbers.size() > 0) numbers.remove(0)
            numbers.addAll(before)
        }
    }

    /** A gallery's provider of the one photo: its name and size. */
    class Photos : ContentProvider() {
        /**
         * Returning true reports that the provider loaded.
         */
        override fun onCreate() = true
        /**
         * Every query gets one row, whatever the projection or selection: the display name is the
         * address's last path segment and the size is 2048.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?): Cursor =
            MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)).apply { addRow(arrayOf<Any>(uri.lastPathSegment!!, 2048L)) }
        /**
         * Every address reports the JPEG type.
         */
        override fun getType(uri: Uri) = "image/jpeg"
        /**
         * Writes are not supported: insert returns null, and delete and update report zero rows.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    companion object {
        /**
         * The authority is shared by the photo address and the provider registration.
         */
        private const val PHOTOS = "app.insurance3.test.photos"
    }
}
