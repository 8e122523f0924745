/*
 * eSIM order payload whose SerializedName keys match the Kotlin property names.
 */
package lv.tele2.app.entities.sim

import com.google.gson.annotations.SerializedName

data class ESimOrderRequest(
    @SerializedName("phoneNumber")
    val phoneNumber: String,

    @SerializedName("email")
    val email: String,

    @SerializedName("userType")
    val userType: String,
)
