/*
 * Starts activities for external actions such as maps, an in-app web view, sharing, email, SMS and
 * plain URLs. Each action handles a missing or failing target in its own way. Most companion
 * helpers go through startOrShowToast, which shows a short toast. openExternalWebPage logs the
 * failure and can report it through a ReportFilter. openUrl passes any exception to a callback.
 * Instance methods need the injected context, error mapper and string resources, while the
 * companion functions need only an Activity.
 */
package lv.tele2.app.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.npdconcept.android.tele2.postpaid.R
import app.common.ReportFilter
import app.language.ErrorMessageMapper
import app.language.StringResources
import lv.tele2.app.main.externalweb.WVExternalInfoActivity
import timber.log.Timber

class ExternalIntentLauncher(
    private val appContext: Context,
    private val errorHandler: ErrorMessageMapper,
    private val translator: StringResources
) {

    /**
     * The URL is parsed as given. On failure the toast shows the pdf_app_not_found string from the
     * translator.
     */
    fun openGeoLocation(activity: Activity, geoLocationUrl: String) {
        val gmmIntentUri = Uri.parse(geoLocationUrl)
        val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
        // The new-task flag starts the map app in its own task rather than on top of the caller's
        // stack.
        mapIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startOrShowToast(activity, mapIntent, translator.getString(R.string.pdf_app_not_found))
    }

    /**
     * The intent is built with appContext but started from the given activity. Because
     * reportFilter defaults to null, a failure is logged but not shown unless a filter is passed.
     */
    fun openExternalWebPage(
        uri: String,
        title: String,
        activity: Activity,
        reportFilter: ReportFilter? = null,
    ) {
        try {
            activity.startActivity(
                WVExternalInfoActivity.createIntent(
                    appContext,
                    uri,
                    title
                )
            )
        } catch (ex: ActivityNotFoundException) {
            Timber.i(ex, "Error opening external link")
            // The error mapper turns the exception into the user-facing message.
            reportFilter?.showError(ex, errorHandler.toErrorMessage(ex).message)
        }
    }

    companion object {

        fun shareText(activity: Activity, text: String) {
            val intent = Intent()
            intent.action = Intent.ACTION_SEND
            intent.putExtra(Intent.EXTRA_TEXT, text)
            intent.type = "text/plain"
            startOrShowToast(activity, intent, activity.getString(R.string.activity_not_found))
        }

        /**
         * Only ActivityNotFoundException is caught here, so any other exception from startActivity
         * reaches the caller.
         */
        private fun startOrShowToast(activity: Activity, intent: Intent, errorMessage: String) {
            try {
                activity.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show()
            }
        }

        fun sendEmail(activity: Activity, recipients: Array<String>, subject: String, emailBody: String) {
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "plain/text"
            // EXTRA_EMAIL expects an array of addresses, which is why recipients is an Array
            // rather than a single string.
            intent.putExtra(Intent.EXTRA_EMAIL, recipients)
            intent.putExtra(Intent.EXTRA_SUBJECT, subject)
            intent.putExtra(Intent.EXTRA_TEXT, emailBody)
            startOrShowToast(activity, intent, activity.getString(R.string.activity_not_found))
        }

        fun sendSms(activity: Activity, phoneNumber: String, messageBody: String) {
            // The smsto scheme together with ACTION_SENDTO targets SMS apps. The number is
            // inserted without encoding.
            val uri = Uri.parse("smsto:$phoneNumber")
            val intent = Intent(Intent.ACTION_SENDTO, uri)
            // The "sms_body" extra carries the pre-filled message text.
            intent.putExtra("sms_body", messageBody)
            startOrShowToast(activity, intent, activity.getString(R.string.activity_not_found))
        }

        /**
         * Any Exception is caught, not just a missing activity. When callback is null, the failure
         * is silently dropped.
         */
        fun openUrl(activity: Activity, url: String, callback: ThrowableCallback?) {
            try {
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            } catch (t: Exception) {
                callback?.onError(t)
            }
        }

        /**
         * Being a fun interface, it can be supplied as a Kotlin lambda.
         */
        fun interface ThrowableCallback {

            fun onError(throwable: Throwable)
        }
    }
}
