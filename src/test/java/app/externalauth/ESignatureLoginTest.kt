/*
 * One test starts LauncherActivity with a VIEW intent for a manst2 link that carries a signing
 * page URL. It waits until the launcher starts LoginActivity with that link as data, then builds
 * LoginActivity from the same intent. It checks that the router's only backstack entry is
 * ESignatureFragment and that the WebView loaded the page. It then calls
 * LoginJsInterface.onLoginViaBank with a session from BankLoginTest.bankSession and expects
 * MainActivity to start.
 */
package app.externalauth

import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import com.bluelinelabs.conductor.Router
import com.npdconcept.android.tele2.postpaid.R
import lv.tele2.app.Screens
import lv.tele2.app.TestTele2App
import lv.tele2.app.auth.LoginActivity
import lv.tele2.app.launcher.LauncherActivity
import lv.tele2.app.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** L5: a manst2: link (the e-signature app returning) resumes the signing page in the login host; its session logs in. */
@RunWith(RobolectricTestRunner::class)
class ESignatureLoginTest {

    @Test
    fun manst2LinkResumesSigningAndLogsIn() {
        val page = TestTele2App.backend().baseUrl() + "bank/login/2"
        // The page URL is placed after url= as it is, without encoding.
        val link = Uri.parse("manst2://successurl=resume_esignature?url=$page")
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java, Intent(Intent.ACTION_VIEW, link)).setup().get()
        var started: Intent? = null
        Screens.idleUntil(what = { "login with the link" }) {
            // Started intents are drained lazily; firstOrNull stops at the first LoginActivity
            // intent with data, and any intents before it are taken from the queue and dropped.
            generateSequence { shadowOf(launcher).nextStartedActivity }
                .firstOrNull { it.component?.className == LoginActivity::class.java.name && it.data != null }?.let { started = it }
            started != null
        }
        // The link reaches LoginActivity unchanged.
        assertEquals(link, started!!.data)

        val login = Robolectric.buildActivity(LoginActivity::class.java, started).setup().get()
        // router is private in LoginActivity, so it is read by reflection.
        val router = LoginActivity::class.java.getDeclaredField("router").apply { isAccessible = true }.get(login) as Router
        // single() fails if the backstack holds more than one entry, so the signing screen must be
        // the only one.
        assertEquals(ESignatureFragment::class.java, router.backstack.single().controller.javaClass)
        val web = login.findViewById<WebView>(R.id.webView)
        // This waits for the exact URL taken from the link.
        Screens.idleUntil(what = { "signing page" }) { shadowOf(web).lastLoadedUrl == page }

        (shadowOf(web).getJavascriptInterface("Android") as ESignatureFragment.LoginJsInterface)
            .onLoginViaBank(BankLoginTest.bankSession(page, "010180-10001"))
        // Here the expected next screen is MainActivity, while BankLoginTest expects
        // LauncherActivity.
        Screens.started(login, MainActivity::class.java)
    }
}
