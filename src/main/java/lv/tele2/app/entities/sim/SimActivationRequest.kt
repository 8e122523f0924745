/*
 * Activation payload whose JSON keys rename msisdn to phoneNumber and simCode to newSimCard.
 */
package lv.tele2.app.entities.sim

import com.google.gson.annotations.SerializedName

data class SimActivationRequest(
    @SerializedName("phoneNumber")
    val msisdn: String,

    @SerializedName("userType")
    val userType: String,

    @SerializedName("newSimCard")
    val simCode: String
)
