/*
 * Configures the Buglife SDK as the app's bug reporter. Construction sets it up once, with shake
 * invocation, a report endpoint, a token provider and this object as the reporter. reinitialize
 * later reapplies the stored language and refreshes the user identifier, the input fields and the
 * privacy policy text. attachAppLog adds a cached log file to the report only when that file
 * exists.
 */
package app.common

import android.app.Application
import app.account.AccountStore
import app.auth.BuglifeTokenProvider
import app.bugreport.BugReporter
import com.buglife.sdk.InvocationMethod
import app.language.LanguageManager
import app.prefs2.AppPreferences
import com.buglife.sdk.Buglife
import com.buglife.sdk.TextInputField
import com.buglife.sdk.FileAttachment
import com.npdconcept.android.tele2.postpaid.R
import java.io.File

class BuglifeReporter(
    private val appContext: Application,
    private val accountHelper: AccountStore,
    private val sharedPrefs: AppPreferences,
    private val translationsUseCase: LanguageManager,
    buglifeTokenProvider: BuglifeTokenProvider
) : BugReporter {

    init {
        Buglife.initWithApiKey(appContext, "no-api-key")
        Buglife.setInvocationMethod(InvocationMethod.SHAKE)
        Buglife.setApiUrl("https://reports.example/api/v2/reports");
        Buglife.setTokenProvider(buglifeTokenProvider)
        Buglife.setBugReporter(this)
    }

    override fun reinitialize() {
        val language = sharedPrefs.language
        translationsUseCase.applyLanguage(language, false)
        Buglife.setBugReporter(this)
        Buglife.setInvocationMethod(InvocationMethod.SHAKE)
        // The identifier is the login MSISDN from the account store, read again on each call.
        Buglife.setUserIdentifier(accountHelper.getLoginMsisdn())
        Buglife.setInputFields(TextInputField.summaryInputField().apply { setMultiline(true) })
        Buglife.setPrivacyPolicyText(appContext.getString(R.string.buglife_privacy_policy))
    }

    override fun attachAppLog() {
        // The log is looked up in the app cache directory; when it is absent nothing is attached
        // and no error is raised.
        val log = File(appContext.cacheDir.toString() + "/applog.html")
        if (log.exists()) {
            Buglife.addAttachment(FileAttachment(log, "text/plain", false))
        }
    }

    companion object
}
