/*
 * Serialises one CharSequence with an isText flag to JSON and back. When isText is true, parsing
 * turns the stored string into HTML-styled text using HtmlCompat compact mode.
 */
package json.payload

import org.json.JSONObject
import androidx.core.text.HtmlCompat

data class StringResource(
    val value: CharSequence,
    val isText: Boolean
) {

    fun toJsonString(): String {
        val json = JSONObject()
        json.put("value", value)
        json.put("isText", isText)
        return json.toString()
    }

    companion object {

        fun fromJson(jsonString: String): StringResource {

            val jobj = JSONObject(jsonString)
            val value = jobj.getString("value")
            val isText = jobj.getBoolean("isText")
            // With isText false the raw String is kept as is, so markup characters stay literal.
            val charSequence = if (isText) HtmlCompat.fromHtml(value, HtmlCompat.FROM_HTML_MODE_COMPACT) else value

            return StringResource(charSequence, isText)
        }

    }

}
