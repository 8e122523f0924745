/*
 * Holds one contact record that Gson fills from JSON keys of the same names. Every property is
 * nullable, so a missing key stays null.
 */
package lv.tele2.app.entities

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ContactInformationResponse(
    @SerializedName("address") val address: String?,
    @SerializedName("flatNo") val flatNo: String?,
    @SerializedName("addressId") val addressId: Int?,
    @SerializedName("phoneNumber") val phoneNumber: String?,
    @SerializedName("contactEmail") val contactEmail: String?,
    @SerializedName("dataValidationRequired") val dataValidationRequired: Boolean?,
    @SerializedName("name") val name: String?,
    @SerializedName("surname") val surname: String?,
    @SerializedName("idCode") val idCode: String?,
    @SerializedName("streetName") val streetName: String?,
    @SerializedName("streetId") val streetId: Int?,
    @SerializedName("houseNo") val houseNo: String?
) : Serializable {

    /**
     * Computed on each read, not stored. A null part becomes an empty string but the space between
     * parts always stays, so a missing surname leaves a trailing space and both missing give a
     * single space.
     */
    val fullName: String
        get() = "${name ?: ""} ${surname ?: ""}"
}
