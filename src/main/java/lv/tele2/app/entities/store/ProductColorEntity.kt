/*
 * Holds one color's code, with a hex_code that may be null.
 */
package lv.tele2.app.entities.store

import com.google.gson.annotations.SerializedName

data class ProductColorEntity (
    @SerializedName("hex_code") val hexCode: String?,
    @SerializedName("code") val code: String
)
