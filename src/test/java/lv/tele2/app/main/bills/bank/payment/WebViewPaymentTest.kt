package lv.tele2.app.main.bills.bank.payment

import android.app.Activity
import android.content.Intent
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.npdconcept.android.tele2.postpaid.R
import java.math.BigDecimal
import java.net.HttpURLConnection
import java.net.URL
import lv.tele2.app.main.bills.bank.banklist.BankListTest
import lv.tele2.app.Screens
import lv.tele2.app.Screens.all
import lv.tele2.app.TestTele2App.accountState
import lv.tele2.app.entities.PaymentInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * I4: the bank's web payment page. The web view does not load pages under Robolectric, so the test
 * does the browser's part: it posts the payment to the bank page, presses Pay or Cancel there and
 * hands the address the bank sends it to back to the payment screen's web view client.
 */
@RunWith(RobolectricTestRunner::class)
class WebViewPaymentTest {

    private fun shown(a: Activity, id: Int) = all(a.window.decorView).filter { it.id == id && it.isShown }

    /** The invoices of customer 29000001's account in the stand-in (to read and restore them). */
    private fun outstanding(): BigDecimal = accountState().getAsJsonArray("invoices").map { it.asJsonObject }
        .fold(BigDecimal.ZERO) { sum, i -> sum + (i["amount"].asBigDecimal - i["paid"].asBigDecimal).max(BigDecimal.ZERO) }

    private fun post(url: String, form: String): String {
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        connection.outputStream.use { it.write(form.toByteArray()) }
        return connection.inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
    }

    /** Opens the payment screen for the bill's full amount through the bank list, as the app does. */
    private fun paymentScreen(home: Activity): Pair<Activity, PaymentInfo> {
        val banks = shown(home, R.id.bankList).first() as RecyclerView
        all(banks.getChildAt(0)).first { it.id == R.id.image }.performClick()
        val intent = Screens.started(home, WebViewPaymentActivity::class.java)
        val info = intent.getSerializableExtra("bank_link_url") as PaymentInfo
        return Robolectric.buildActivity(WebViewPaymentActivity::class.java, intent).setup().get() to info
    }

    /** What the bank page answers when the customer presses [button]; returns the payment screen's result. */
    private fun bankAnswers(screen: Activity, info: PaymentInfo, button: String): Intent {
        assertTrue(post(info.redirectUrl, info.getPostData()).contains("21.50 EUR"))
        val answer = post(info.redirectUrl, "action=$button")
        val outcome = Regex("href=\"([^\"]+)\"").find(answer)!!.groupValues[1]
        val web = screen.findViewById<WebView>(R.id.web_view)
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, outcome))
        assertTrue(screen.isFinishing)
        return shadowOf(screen).resultIntent
    }

    @Test
    fun confirmedPaymentClearsTheBillAndAnUnconfirmedOneLeavesIt() {
        val invoicesBefore = accountState().getAsJsonArray("invoices").deepCopy()
        try {
            val home = BankListTest.bankList()
            val (cancelled, first) = paymentScreen(home)
            assertFalse(bankAnswers(cancelled, first, "cancel").getBooleanExtra("success", true))
            assertEquals(BigDecimal("21.50"), outstanding().setScale(2))

            val (paid, second) = paymentScreen(home)
            assertTrue(bankAnswers(paid, second, "pay").getBooleanExtra("success", false))
            assertEquals(0, outstanding().signum())
        } finally {
            // Put the account's bills back as they were for the other tests of the run.
            accountState().add("invoices", invoicesBefore)
        }
    }
}
