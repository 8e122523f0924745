/*
 * Models an error body whose nested Error holds a code and message, each bound by Gson to its JSON
 * key.
 */
package lv.tele2.app.entities

import com.google.gson.annotations.SerializedName

data class BrandtierApiError(
    @SerializedName("error") val error: Error
) {
    data class Error(
        @SerializedName("code") val code: String,
        @SerializedName("message") val message: String
    )
}
