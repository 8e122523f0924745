/*
 * One server error: its message, and a code that is null when unrecognized.
 */
package lv.tele2.app.entities

import com.google.gson.annotations.SerializedName

data class ErrorDetail(
    @SerializedName("Code") val code: ErrorCode?,
    @SerializedName("Message") val message: String
)
