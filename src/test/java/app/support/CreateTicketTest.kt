/*
 * Creates a support ticket end to end and checks that it reaches the account's backend state and
 * the support centre list. The flow picks a category, then answers one step with free text, an
 * address chosen from street and house suggestions, and a file attachment. The file comes back as
 * a faked activity result. PickedFiles is registered as a content provider so the app can read the
 * picked file's name and size, and shadow resolvers serve its bytes. The tickets array is copied
 * first and written back in finally, so the new ticket does not stay for other tests.
 */
package app.support

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.EditText
import app.address.AddressSuggestion
import android.widget.TextView
import com.google.gson.JsonObject
import com.npdconcept.android.tele2.postpaid.R
import java.io.ByteArrayInputStream
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.provider.OpenableColumns
import org.robolectric.Robolectric
import lv.tele2.app.Screens
import lv.tele2.app.Screens.all
import lv.tele2.app.Screens.texts
import lv.tele2.app.TestTele2App.accountState
import lv.tele2.app.ui.customersupport.ticketlist.SupportCenterTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/** The file picker's document: its name and size, as a documents provider answers. */
class PickedFiles : ContentProvider() {
    /**
     * Returning true marks the provider as created, so queries reach it.
     */
    override fun onCreate() = true
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
        MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)).apply { addRow(arrayOf<Any>(uri.lastPathSegment!!, 64L)) }
    override fun getType(uri: Uri) = "image/png"
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
}

/** U2: a ticket created from the support centre through its category and steps (an answer, an address and an attachment) is listed with them. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1400dp") // a tall screen: the support centre lays out every ticket
class CreateTicketTest {

    /**
     * Hidden views are dropped, so first finds the view on the current step and not one left over
     * from a screen still in the tree.
     */
    private fun shown(a: Activity) = all(a.window.decorView).filter { it.isShown }

    @Test
    fun ticketCreatedThroughItsStepsIsListed() {
        val home = SupportCenterTest.supportCenter()
        val tickets = accountState().getAsJsonArray("tickets").deepCopy()
        try {
            Screens.idleUntil(what = { "the create button; shown: " + texts(home.window.decorView) }) { shown(home).any { it.id == R.id.buttonCreate } }
            shown(home).first { it.id == R.id.buttonCreate }.performClick()
            Screens.idleUntil(what = { "the categories; shown: " + texts(home.window.decorView) }) { texts(home.window.decorView).contains("Mobile internet") }
            // The header: the page's title over the title of its step.
            val header = shown(home).first { it.id == R.id.textSubTitle }.parent as View
            assertEquals("What is it about?", header.findViewById<TextView>(R.id.textTitle).text.toString())
            assertEquals("Topic", header.findViewById<TextView>(R.id.textSubTitle).text.toString())
            shown(home).filterIsInstance<TextView>().first { it.text.toString() == "Mobile internet" }.performClick()
            Screens.idleUntil(what = { "the step's questions; shown: " + texts(home.window.decorView) }) {
                texts(home.window.decorView).contains("Describe the problem") && shown(home).any { it.id == R.id.buttonAttach }
            }
            shown(home).filterIsInstance<EditText>().first { it.id == R.id.textInput }.setText("No data since Monday")
            // The address question opens the address screen; the street and house picked there are the answer.
            val addressHint = home.getString(R.string.create_ticket_step_hint_address)
            // More than one input uses the textInput id; the address input is picked by its hint,
            // and clicking it opens the address screen instead of taking typed text.
            shown(home).filterIsInstance<EditText>().first { it.id == R.id.textInput && it.hint?.toString() == addressHint }.performClick()
            Screens.idleUntil(what = { "the address screen" }) { shown(home).any { it.id == R.id.textInputStreet } }
            val street = shown(home).first { it.id == R.id.textInputStreet } as AutoCompleteTextView
            street.setText("Briv")
            Screens.idleUntil(what = { "the street suggestions" }) { (street.adapter?.count ?: 0) > 0 }
            // The first street suggestion is chosen by calling the item listener directly with
            // position 0, passing no list or row view.
            street.onItemClickListener.onItemClick(null, null, 0, 0)
            val house = shown(home).first { it.id == R.id.textInputHouseNumber } as AutoCompleteTextView
            Screens.idleUntil(what = { "the house numbers" }) { (house.adapter?.count ?: 0) > 1 }
            house.onItemClickListener.onItemClick(null, null,
                (0 until house.adapter.count).first { (house.adapter.getItem(it) as AddressSuggestion).title == "12" }, 0)
            shown(home).first { it.id == R.id.buttonSave }.performClick()
            Screens.idleUntil(what = { "back on the steps; shown: " + texts(home.window.decorView) }) { shown(home).any { it.id == R.id.buttonAttach } }
            // The attach button asks for a file; the picked file comes back as the activity result.
            shown(home).first { it.id == R.id.buttonAttach }.performClick()
            val file = Uri.parse("content://s3h.picked/speedtest.png")
            // The provider is set up under the authority of the picked URI, so queries for the
            // file's name and size reach PickedFiles.
            Robolectric.setupContentProvider(PickedFiles::class.java, "s3h.picked")
            // Both the activity's and the application's resolver get the byte supplier, so the
            // file can be read through either one.
            listOf(home.contentResolver, home.applicationContext.contentResolver).forEach { resolver ->
                shadowOf(resolver).registerInputStreamSupplier(file) { ByteArrayInputStream(ByteArray(64) { it.toByte() }) }
            }
            // The attach click must have started an activity for result, and the next line
            // requires it to be a GET_CONTENT request. Its intent is passed back to receiveResult
            // so that the result matches the pending request.
            val request = shadowOf(home).nextStartedActivityForResult
            assertTrue(request.intent.action == Intent.ACTION_GET_CONTENT)
            shadowOf(home).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(file))
            Screens.idleUntil(what = { "the attachment listed; shown: " + texts(home.window.decorView) }) { texts(home.window.decorView).contains("speedtest.png") }
            // The wait keeps the test from clicking the finish button while it is still disabled.
            Screens.idleUntil(what = { "the finish button enabled" }) { shown(home).any { it.id == R.id.buttonFinish && it.isEnabled } }
            shown(home).first { it.id == R.id.buttonFinish }.performClick()
            Screens.idleUntil(what = { "the ticket created; shown: " + texts(home.window.decorView) }) { shown(home).any { it.id == R.id.textSuccessSubtitle } }
            // The new ticket is read as the last entry of the tickets array; the comment on its
            // first activity holds the step answers as question: answer text, together with the
            // house number and the file name.
            val created = accountState().getAsJsonArray("tickets").last().asJsonObject
            val comment = created.getAsJsonArray("activities")[0].asJsonObject.get("comment").asString
            // The comment doubles as the assertion message, so a failure prints it; the street is
            // matched by a longer name than the prefix typed.
            assertTrue(comment, comment.contains("Describe the problem: No data since Monday") && comment.contains("Where is it slow?: Brivibas") &&
                comment.contains("12") && comment.contains("speedtest.png"))
            // Leaving the finished flow goes back to the support centre, which lists the new ticket.
            val stepsScreen = generateSequence(shown(home).first { it.id == R.id.textSuccessSubtitle }) { it.parent as? View }
                .first { screen -> all(screen).any { it.id == R.id.navigationButton } }
            all(stepsScreen).first { it.id == R.id.navigationButton }.performClick()
            Screens.idleUntil(what = { "the new ticket listed; shown: " + texts(home.window.decorView) }) {
                texts(home.window.decorView).any { it.contains("No data since Monday") }
            }
        } finally {
            // add replaces the live tickets array with the copy taken before the flow.
            accountState().add("tickets", tickets)
        }
    }
}
