/*
 * Describes one payment provider; logoBase64 is read from the JSON key logo.
 */
package lv.tele2.app.entities

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class PaymentProvider(
    val id: String,
    val name: String,
    @SerializedName("logo") val logoBase64: String,
    val logoContentType: String
) : Serializable
