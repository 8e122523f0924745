/*
 * bankSession POSTs a personal code to a bank login URL and pulls the session argument out of the
 * onLoginViaBank('…') call in the response. The test opens LoginActivity, taps the first of two
 * bank buttons, and waits for ExternalAuthFragment to be on top of the router's backstack and for
 * the WebView to load. It then calls the page's JS bridge directly with a session fetched from
 * that same URL. Finally it checks that the launcher starts, that authenticateBySession was
 * posted, and that the stored login number is 29000001.
 */
package app.externalauth

import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import app.account.AccountStore
import app.login.LoginWelcomeTest.Companion.bankButtons
import app.login.LoginWelcomeTest.Companion.click
import app.login.LoginWelcomeTest.Companion.settle
import app.login.LoginWelcomeTest.Companion.router
import com.npdconcept.android.tele2.postpaid.R
import java.net.HttpURLConnection
import java.net.URL
import lv.tele2.app.Screens
import lv.tele2.app.Tele2App
import lv.tele2.app.TestTele2App
import lv.tele2.app.auth.LoginActivity
import lv.tele2.app.launcher.LauncherActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** L4: a bank button of the welcome screen opens the bank's page; the session it hands back logs in. */
@RunWith(RobolectricTestRunner::class)
class BankLoginTest {

    companion object {
        /** What the bank's page does: the customer posts a personal code, the answer calls Android.onLoginViaBank(session). */
        fun bankSession(loginUrl: String, idCode: String): String {
            // This is a real HTTP request to the URL the WebView loaded, made outside the WebView.
            val connection = URL(loginUrl).openConnection() as HttpURLConnection
            connection.requestMethod = "POST"
            // doOutput must be true before outputStream can send a request body.
            connection.doOutput = true
            // The body is written as idCode=<code> without URL encoding; use closes the stream
            // after writing.
            connection.outputStream.use { it.write("idCode=$idCode".toByteArray()) }
            val page = connection.inputStream.use { String(it.readBytes()) }
            // The group captures everything between the quotes, so a page with
            // onLoginViaBank('abc') yields abc. If no such call is found, !! fails the test.
            return Regex("onLoginViaBank\\('([^']*)'\\)").find(page)!!.groupValues[1]
        }
    }

    @Test
    fun bankPageSessionLogsIn() {
        val backend = TestTele2App.backend()
        val login = Robolectric.buildActivity(LoginActivity::class.java,
            LoginActivity.createIntent(ApplicationProvider.getApplicationContext())).setup().get()
        // Two bank buttons are expected before the first one is clicked.
        Screens.idleUntil(what = { "bank buttons" }) { bankButtons(login).size == 2 }
        click(bankButtons(login).first())

        Screens.idleUntil(what = { "bank login page" }) { router(login).backstack.last().controller is ExternalAuthFragment }
        val web = login.findViewById<WebView>(R.id.webView)
        Screens.idleUntil(what = { "bank page loaded" }) { shadowOf(web).lastLoadedUrl != null }
        // The first bank button loads bank/login/1 under the backend's base URL.
        assertEquals(backend.baseUrl() + "bank/login/1", shadowOf(web).lastLoadedUrl)

        // The current size of the request log marks where the login's requests begin.
        val before = backend.requests().size
        (shadowOf(web).getJavascriptInterface("Android") as ExternalAuthFragment.JsBridge)
            .onLoginViaBank(bankSession(shadowOf(web).lastLoadedUrl, "010180-10001"))
        Screens.started(login, LauncherActivity::class.java)
        assertTrue(backend.requests().drop(before).any { it.startsWith("POST /loyalty/auth/authenticateBySession") })
        // loginManager is private in Tele2App, so the AccountStore is read by reflection.
        val accounts = Tele2App::class.java.getDeclaredField("loginManager").apply { isAccessible = true }
            .get(login.application) as AccountStore
        assertEquals("29000001", accounts.loginMsisdn)
        settle()
    }
}
