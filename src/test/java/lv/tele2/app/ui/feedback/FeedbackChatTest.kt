/*
 * Drives the feedback chat through Robolectric. Each test logs in, starts FeedbackActivity from
 * the home screen and builds the chat activity from what Screens.started returns for that class.
 * It then waits on the chat's view texts for the reaction buttons. The dislike path types and
 * sends two messages, closes the chat, and reads the feedback array in TestTele2App's backend
 * state, expecting both texts under the logged-in number. The like path only waits for the thanks
 * line.
 */
package lv.tele2.app.ui.feedback

import android.app.Activity
import android.widget.EditText
import android.widget.TextView
import com.google.gson.JsonObject
import com.npdconcept.android.tele2.postpaid.R
import lv.tele2.app.Screens
import lv.tele2.app.Screens.all
import lv.tele2.app.Screens.texts
import lv.tele2.app.TestTele2App
import lv.tele2.app.main.HomeShellTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * M2: the feedback chat (opened from the discounts tab): the messages the user writes after choosing
 * "dislike" reach the backend as one feedback; "like" thanks the user.
 */
@RunWith(RobolectricTestRunner::class)
class FeedbackChatTest {

    /**
     * Flattens the activity's view tree with Screens.all and keeps the views whose isShown is
     * true, meaning they are visible together with all their ancestors, so hidden copies of an id
     * are never clicked.
     */
    private fun shown(a: Activity) = all(a.window.decorView).filter { it.isShown }

    @Test
    fun dislikeFeedbackReachesTheBackend() {
        val home = HomeShellTest.loggedInHome()
        // The array's size before the test, or 0 when the array is missing; the wait below and the
        // cleanup in finally both compare against this number.
        val feedbackBefore = TestTele2App.backendState().getAsJsonArray("feedback")?.size() ?: 0
        try {
            // As the discounts tab does after the first reaction to an offer (MarketingMessagesFragment.showWelcomeBanner).
            FeedbackActivity.start(home)
            val chat = Robolectric.buildActivity(FeedbackActivity::class.java, Screens.started(home, FeedbackActivity::class.java)).setup().get()
            val dislike = chat.getString(R.string.review_cta_dislike)
            // The buttons appear only after the chat has loaded, so the click waits until the
            // dislike label is among the chat's texts.
            Screens.idleUntil(what = { "the like / dislike buttons: " + texts(chat.window.decorView) }) { texts(chat.window.decorView).contains(dislike) }
            shown(chat).filterIsInstance<TextView>().first { it.text.toString() == dislike }.performClick()
            // A lambda rather than a value, so every call looks the input up again; the input is
            // only expected to become enabled after the dislike click.
            val input = { shown(chat).filterIsInstance<EditText>().firstOrNull { it.id == R.id.editUserText } }
            Screens.idleUntil(what = { "the feedback input" }) { input()?.isEnabled == true }
            input()!!.setText("The menus are hard to find")
            // The send view must already be laid out with a non-zero height before it is clicked.
            assertEquals("the send image has a size", true, shown(chat).first { it.id == R.id.buttonSend }.height > 0)
            shown(chat).first { it.id == R.id.buttonSend }.performClick()
            input()!!.setText("Bills load slowly")
            shown(chat).first { it.id == R.id.buttonSend }.performClick()
            // The second message's text in the chat shows that both sends were handled before the
            // chat is closed.
            Screens.idleUntil(what = { "the messages in the chat: " + texts(chat.window.decorView) }) { texts(chat.window.decorView).contains("Bills load slowly") }
            // The feedback is awaited only after this click, which leaves the chat.
            shown(chat).first { it.id == R.id.navigationButton }.performClick()
            Screens.idleUntil(what = { "the feedback at the backend" }) { (TestTele2App.backendState().getAsJsonArray("feedback")?.size() ?: 0) > feedbackBefore }
            val sent = TestTele2App.backendState().getAsJsonArray("feedback").last().asJsonObject
            // Both messages arrive as one text, in the order they were sent and joined by a
            // newline.
            assertEquals("The menus are hard to find\nBills load slowly", sent.get("feedback").asString)
            assertEquals("29000001", sent.get("msisdn").asString)
        } finally {
            // Removes entries from the end until the array is back to its earlier size, so later
            // tests see the same backend state; nothing happens when the array is absent.
            TestTele2App.backendState().getAsJsonArray("feedback")?.let { list -> while (list.size() > feedbackBefore) list.remove(list.size() - 1) }
        }
    }

    @Test
    fun likeFeedbackThanksTheUser() {
        val home = HomeShellTest.loggedInHome()
        FeedbackActivity.start(home)
        val chat = Robolectric.buildActivity(FeedbackActivity::class.java, Screens.started(home, FeedbackActivity::class.java)).setup().get()
        val like = chat.getString(R.string.review_cta_like)
        Screens.idleUntil(what = { "the like button: " + texts(chat.window.decorView) }) { texts(chat.window.decorView).contains(like) }
        shown(chat).filterIsInstance<TextView>().first { it.text.toString() == like }.performClick()
        // The first thanks line marks that the like was handled.
        val thanks = chat.getString(R.string.review_like_line_1)
        Screens.idleUntil(what = { "the thanks: " + texts(chat.window.decorView) }) { texts(chat.window.decorView).contains(thanks) }
    }
}
