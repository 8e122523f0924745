/*
 * Describes one message by code, text and a numeric type, read from capitalized JSON keys.
 */
package lv.tele2.app.entities.hor.calculate

import com.google.gson.annotations.SerializedName as ApiValue

data class HORMessage(
    @field:ApiValue("Code") val code: String,
    @field:ApiValue("Text") val text: String,
    @field:ApiValue("Type") val type: Int
)
