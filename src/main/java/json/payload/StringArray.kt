/*
 * Converts a list of CharSequence plus an isText flag into a JSON object holding a value array,
 * and parses it back. On parse, the flag decides whether each item is HTML-decoded in compact mode
 * or kept as a plain String. Item order is kept in both directions.
 */
package json.payload

import org.json.JSONArray
import org.json.JSONObject
import androidx.core.text.HtmlCompat

data class StringArray(
    val value: List<CharSequence>,
    val isText: Boolean
) {

    fun toJsonString(): String {
        val json = JSONObject()
        // For text entries each item is stored as its toString() value, so any span styling on the
        // CharSequence does not go into the JSON.
        val jsonValues = JSONArray(if (isText) value.map { it.toString() } else value)
        json.put("value", jsonValues)
        json.put("isText", isText)
        return json.toString()
    }

    companion object {

        fun fromJson(jsonString: String): StringArray {

            val jobj = JSONObject(jsonString)
            val jarr = jobj.getJSONArray("value")
            val isText = jobj.getBoolean("isText")

            val list = mutableListOf<CharSequence>()
            for (i in 0 until jarr.length()) {
                // getString coerces non-string array elements, such as numbers, to their string
                // form instead of failing.
                val value = jarr.getString(i)
                val charSequence = if (isText) HtmlCompat.fromHtml(value, HtmlCompat.FROM_HTML_MODE_COMPACT) else value
                list.add(charSequence)
            }
            return StringArray(list, isText)
        }

    }

}
