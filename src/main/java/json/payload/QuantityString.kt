/*
 * Converts a map from ResourceKey to text into a JSON object of the form value (key name to text)
 * plus an isText flag, and parses it back. Keys are written under ResourceKey.name and read back
 * through ResourceKey.valueOf. When isText is true, each parsed string goes through HtmlCompat in
 * compact mode, so the map holds styled text rather than raw markup.
 */
package json.payload

import org.json.JSONObject
import uf.ResourceKey
import androidx.core.text.HtmlCompat

data class QuantityString(
    val value: Map<ResourceKey, CharSequence>,
    val isText: Boolean
) {

    fun toJsonString(): String {
        val json = JSONObject()
        val jsonValues = JSONObject().apply {
            for ((key, text) in value) {
                put(key.name, text)
            }
        }
        json.put("value", jsonValues)
        json.put("isText", isText)
        return json.toString()
    }

    companion object {

        fun fromJson(jsonString: String): QuantityString {
            val job = JSONObject(jsonString)
            val value = job.getJSONObject("value")
            // getBoolean and getJSONObject throw JSONException when the field is missing, so a
            // payload without either field cannot be parsed.
            val isText = job.getBoolean("isText")
            val map = mutableMapOf<ResourceKey, CharSequence>()
            // names() gives null for an empty value object, and in that case the result holds an
            // empty map.
            value.names()?.let { names ->
                for (i in 0 until names.length()) {
                    val key = names.getString(i)
                    val resValue = value.getString(key)
                    val resCharSequence = if (isText) HtmlCompat.fromHtml(resValue, HtmlCompat.FROM_HTML_MODE_COMPACT) else resValue
                    map[ResourceKey.valueOf(key)] = resCharSequence
                }
            }
            return QuantityString(map, isText)
        }
    }

}
