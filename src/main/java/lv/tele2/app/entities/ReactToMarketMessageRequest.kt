/*
 * Request body naming a marketing message by numeric id, plus a language.
 */
package lv.tele2.app.entities

import com.google.gson.annotations.SerializedName

data class ReactToMarketMessageRequest(
    @SerializedName("id") val id: Int,
    @SerializedName("language") val language: String
)
