/*
 * New-format error body: one ErrorDetail nested under the JSON key Error.
 */
package lv.tele2.app.entities

import com.google.gson.annotations.SerializedName

data class ErrorResponseV2(
    @SerializedName("Error") val error: ErrorDetail
)
