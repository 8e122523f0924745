/*
 * Timber tree that appends each log message as a timestamped HTML paragraph to applog.html in the
 * app cache directory. Constructing it deletes any existing file and writes a fresh head section
 * with a paragraph style, so each instance starts a new log. When the feature switch enables
 * masking, every message first goes through maskSensitive, which runs the UrlMasker helpers over
 * fixed key lists. Priority and throwable are not written, and messages with the tag
 * "FileLoggingTreeExcluded" are skipped.
 */
package lv.tele2.app.utils

import android.content.Context
import android.util.Log
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.Format
import java.util.Date
import app.mvp.FeatureSwitch
import timber.log.Timber

class FileLoggingTree(context: Context, private val featureSwitch: FeatureSwitch) : Timber.Tree() {
    private val logFile: File = File(context.cacheDir, "applog.html")

    init {
        // Deleting first means earlier sessions' logs never accumulate across instances.
        if (logFile.exists()) logFile.delete()
        try {
            FileOutputStream(logFile, true).use { stream ->
                logFile.createNewFile()
                // The style header is written only here, once per instance, before any log line.
                if (logFile.exists()) {
                    stream.write(
                        ("<head>\n" +
                            "            <style type=\"text/css\">\n" +
                            "            p {\n" +
                            "               margin: 0;\n" +
                            "               padding: 0;\n" +
                            "            }\n" +
                            "            </style>\n" +
                            "        </head>").toByteArray()
                    )
                }
            }
        } catch (e: IOException) {
            // If the file could not be created, log() later writes nothing because exists() stays
            // false.
            e.printStackTrace()
        }
    }

    override fun log(priority: Int, tag: String?, message: String, throwable: Throwable?) {
        // Cloning the shared format gives each call its own instance, so concurrent log calls do
        // not share formatter state.
        val time = (DateUtils.legacyTimestampFormat.clone() as Format).format(Date())
        // log() never recreates a missing file, so logging to file stops if the file disappears.
        if (logFile.exists() && tag != "FileLoggingTreeExcluded") {
            try {
                val writeMessage: String =
                    if (featureSwitch.isLogMaskingEnabled())
                        maskSensitive(message)
                    else message
                // Each entry is a gray paragraph with the timestamp in bold on a light-blue
                // background, followed by the message.
                val res =
                    "<p style=\"background:lightgray; margin:0; padding:0;\"><strong style=\"background:lightblue;\">&nbsp;&nbsp;$time :&nbsp;&nbsp;</strong>&nbsp;&nbsp;$writeMessage" + " " + "</p>"
                // The stream is opened in append mode and closed after each message, so entries
                // follow the header in call order.
                FileOutputStream(logFile, true).use { stream -> stream.write(res.toByteArray()) }
            } catch (e: Exception) {
                // android.util.Log is used rather than Timber, so a write failure is not routed
                // back into this tree.
                Log.e("FileLoggingTree", "Error while logging into file : $e")
            }
        }
    }

    companion object {
        /**
         * These header names are masked with maskAfterKey, which blanks everything after the
         * message's last colon.
         */
        val excludedHeaders = listOf("Authorization", "newrelic", "X-NewRelic-ID")

        /**
         * These are JSON keys matched case-sensitively, hence both "Msisdn" and "msisdn". Generic
         * keys such as "value" and "name" mask every JSON field with that exact name.
         */
        val maskedFields = listOf(
            "PolicyHolderIdentityNo",
            "VehicleRegCertNr",
            "VehicleRegCertNr",
            "UserName",
            "ContactName",
            "PayerCode",
            "AccountNo",
            "BillingAddressString",
            "BillingAddressCounty",
            "Address",
            "ContractPwd",
            "Puk1",
            "Sim",
            "BillingAddressCity",
            "accounts",
            "Annotation",
            "Alias",
            "BillingAddressApartmentNo",
            "BillingAddressCity",
            "BillingAddressCounty",
            "BillingAddressPostalCode",
            "BillingAddressStreetHouse",
            "BillingAddressString",
            "CustomerAge",
            "Email",
            "Msisdn",
            "PersonalId",
            "ContactPhone",
            "access_token",
            "refresh_token",
            "token",
            "refreshToken",
            "msisdn",
            "password",
            "value",
            "address",
            "flatNo",
            "addressId",
            "phoneNumber",
            "smsNumber",
            "contactEmail",
            "contactEmailVerificationStatus",
            "invoiceEmail",
            "invoiceEmailVerificationStatus",
            "dataValidationRequired",
            "name",
            "surname",
            "idCode",
            "streetName",
            "streetId",
            "houseNo",
            "VehicleRegNr",
            "CustomerAccountNumber",
            "accountId",
            "alias"
        )

        /**
         * These are matched as key=value query parameters and masked up to the next "&" or
         * newline.
         */
        val secretKeys = listOf(
            "password",
            "access_token",
            "refresh_token",
            "client_secret",
            "Authorization"
        )

        fun maskSensitive(m: String): String {
            var message = m
            maskedFields.forEach { message = UrlMasker.maskJsonValue(it, message) }
            excludedHeaders.forEach { message = UrlMasker.maskAfterKey(it, message) }
            secretKeys.forEach { message = UrlMasker.maskQueryParam(it, message) }
            message = UrlMasker.maskUrlPath(message)
            message = UrlMasker.maskBetweenSymbols(message, "/")
            return message
        }
    }
}
