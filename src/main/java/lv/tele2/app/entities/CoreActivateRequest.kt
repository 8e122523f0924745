/*
 * Gson writes this as a JSON body with language and category keys.
 */
package lv.tele2.app.entities

import com.google.gson.annotations.SerializedName

data class CoreActivateRequest(
    @SerializedName("language") val language: String,
    @SerializedName("category") val category: String
)
