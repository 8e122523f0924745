/*
 * Gson request body that sends msisdn under the JSON key phoneNumber, plus userType.
 */
package lv.tele2.app.entities.sim

import com.google.gson.annotations.SerializedName

data class SimPrepareOrderRequest(
        @SerializedName("phoneNumber") val msisdn: String,
        @SerializedName("userType") val userType: String
)
