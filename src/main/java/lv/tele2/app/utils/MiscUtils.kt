/*
 * Stateless helpers that parse strings such as query strings, amounts, phone prefixes and token
 * payloads, look items up in lists, and build Intents for viewing PDFs, sharing text and sending
 * SMS. The compiled phone-prefix regex is the only value shared between calls.
 */
package lv.tele2.app.utils

import android.accounts.Account
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.net.Uri
import android.util.Base64
import android.util.TypedValue
import com.newrelic.agent.android.instrumentation.Instrumented
import lv.tele2.app.entities.LorraNex
import kotlin.math.roundToInt

@Instrumented
object MiscUtils {

    private val PHONE_PREFIX_REGEX = """^\+?371""".toRegex()

    @JvmStatic
    fun copyToClipboard(context: Context, text: String) {
        // A null clipboard service leaves the clipboard untouched instead of throwing.
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        val clip = ClipData.newPlainText("", text)
        clipboard?.setPrimaryClip(clip)
    }

    /**
     * Scales by display density and rounds to the nearest pixel; e.g. 10 dp at density 2.75 gives
     * 27.5, which rounds to 28.
     */
    @JvmStatic
    fun dpToPx(dp: Int, resources: Resources) = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), resources.displayMetrics
    ).roundToInt()

    @JvmStatic
    fun findAccount(accounts: Array<out Account>, type: String, name: String): Account? {
        return accounts.find { it.name == name && it.type == type }
    }

    @JvmStatic
    fun parseQueryParams(query: String): List<Pair<String, String>> {
        // Keeps only the text after the first '?', or the whole string when there is none, and
        // drops '[]', so 'a[]=1' reads as key 'a'.
        val normalizedQuery = query.substringAfter("?", query).replace("[]", "")
        // Splitting on both separators yields alternating keys and values; an odd count, such as a
        // key without '=', rejects the whole query.
        val lines = normalizedQuery.split("&", "=")
        return if (lines.isNotEmpty() && lines.size % 2 == 0) {
            val intermediate = mutableListOf<Pair<String, String>>()
            lines.forEachIndexed { index, line ->
                if (index % 2 == 0) {
                    intermediate.add(line to lines[index + 1])
                }
            }
            // groupBy keeps first-seen key order and gathers repeated keys together, e.g.
            // a=1&b=2&a=3 gives (a,1), (a,3), (b,2). Keys and values are returned without URL
            // decoding.
            intermediate.groupBy { it.first }.values.flatten()
        } else {
            emptyList()
        }
    }

    /**
     * Removes ' €' together with its leading space and turns decimal commas into dots, e.g. '12,50
     * €' becomes '12.50'.
     */
    @JvmStatic
    fun normalizeAmount(amount: String): String = amount
        .replace(" €", "")
        .replace(",", ".")

    @JvmStatic
    fun findAliasByMsisdn(aliasList: List<LorraNex>, msisdn: String): LorraNex? {
        return aliasList.find { it.msisdn == msisdn }
    }

    /**
     * Returns -1 when no alias has the msisdn; when several do, the first one wins.
     */
    @JvmStatic
    fun indexOfAliasByMsisdn(aliasList: List<LorraNex>, msisdn: String): Int {
        return aliasList.indexOfFirst { it.msisdn == msisdn }
    }

    @JvmStatic
    fun isDarkTheme(context: Context): Boolean {
        // Reads the night bits of this context's resources configuration, so the result follows
        // the configuration those resources carry.
        return context.resources.configuration
            .uiMode
            .and(Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
    }

    @JvmStatic
    fun createPdfViewIntent(uri: Uri) = Intent(Intent.ACTION_VIEW).apply {
        setDataAndType(uri, "application/pdf")
        // Assigning flags replaces any earlier flags, and the read grant is then added on top,
        // giving the viewer access to the uri.
        flags = Intent.FLAG_ACTIVITY_NO_HISTORY
        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }


    /**
     * Null, blank or non-numeric text and numbers outside the Long range all give 0.
     */
    @JvmStatic
    fun parseLongOrZero(value: String?): Long =
        value?.toLongOrNull() ?: 0


    /**
     * The removals run in order, so '+371 123' becomes '123'; text without these prefixes comes
     * back unchanged.
     */
    fun stripCountryCodeText(inputPhone: String): String =
        inputPhone.removePrefix("+371 ")
            .removePrefix("+371")
            .removePrefix("371")


    /**
     * Unlike stripCountryCodeText, this leaves a space after the prefix in place, e.g. '+371 123'
     * becomes ' 123'.
     */
    @JvmStatic
    fun stripPrefixRegex(inputPhone: String): String =
        PHONE_PREFIX_REGEX.replace(inputPhone, "")

    /**
     * Returns null when the token does not have exactly three dot-separated parts, or when the
     * middle part is not valid URL-safe Base64.
     */
    fun decodeTokenPayload(token: String): String? {
        try {
            // JWT: header.payload.signature
            token.split(".").let {
                if (it.size != 3) {
                    return null
                }
                // The payload is decoded with the URL-safe alphabet and read as UTF-8.
                String(Base64.decode(it[1], Base64.URL_SAFE), Charsets.UTF_8)
                    .let {
                        // Unescapes quotes and drops the quotes around brackets, so
                        // "roles":"[\"a\"]" becomes "roles":["a"], a real JSON array.
                        return it
                            .replace("\\\"", "\"")
                            .replace("\"[", "[")
                            .replace("]\"", "]")
                    }
            }
        } catch (e: IllegalArgumentException) {}
        return null
    }

    fun createShareIntent(message: String) = Intent(Intent.ACTION_SEND).apply {
        putExtra(Intent.EXTRA_TEXT, message)
        type = "text/plain"
    }

    fun createShareIntentForApp(appPackage: String, message: String) =
        createShareIntent(message).setPackage(appPackage)

    /**
     * The number is put into the smsto: URI as given, and the message travels as EXTRA_TEXT.
     */
    fun createSmsIntent(phoneNumber: String, message: String) = Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:$phoneNumber")).apply {
        putExtra(Intent.EXTRA_TEXT, message)
    }



}
