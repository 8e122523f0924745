/*
 * Raw SIM details from the server. Every text field is nullable, and SimCard.fromResponse fills
 * the nulls with empty strings.
 */
package lv.tele2.app.entities.sim

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class SimCardResponse(
    @SerializedName("pin1")
    val pinCode: String?,

    @SerializedName("puk1")
    val pukCode: String?,

    @SerializedName("iccId")
    val simCardNumber: String?,

    @SerializedName("simForm")
    val type: String?,

    @SerializedName("is4GSupported")
    val is4GSupported: Boolean
) : Serializable
