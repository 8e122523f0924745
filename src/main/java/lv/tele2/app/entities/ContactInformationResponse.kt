package lv.tele2.app.entities

import ce.c_2
import java.io.Serializable

data class ContactInformationResponse(
    @c_2("address") val address: String?,
    @c_2("flatNo") val flatNo: String?,
    @c_2("addressId") val addressId: Int?,
    @c_2("phoneNumber") val phoneNumber: String?,
    @c_2("contactEmail") val contactEmail: String?,
    @c_2("dataValidationRequired") val dataValidationRequired: Boolean?,
    @c_2("name") val name: String?,
    @c_2("surname") val surname: String?,
    @c_2("idCode") val idCode: String?,
    @c_2("streetName") val streetName: String?,
    @c_2("streetId") val streetId: Int?,
    @c_2("houseNo") val houseNo: String?
) : Serializable {

    /**
     * Null parts become empty but the space always stays: name "Anna" with null surname gives
     * "Anna ", and both null give " ".
     */
    val fullName: String
        get() = "${name ?: ""} ${surname ?: ""}"
}
