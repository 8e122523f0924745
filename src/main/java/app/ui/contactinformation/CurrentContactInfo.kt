/*
 * Holds contact details ready for display, built by fromResponse from the nullable response, which
 * puts a default in place of each missing field instead of failing.
 */
package app.ui.contactinformation

import lv.tele2.app.entities.ContactInformationResponse

data class CurrentContactInfo(
    val fullName: String,
    val phone: String,
    val email: String,
    val address: String,
    val streetId: Int,
    val houseNo: String,
    val flatNo: String,
    val streetName: String
) {
    companion object {
        fun fromResponse(response: ContactInformationResponse): CurrentContactInfo {
            // A missing part becomes empty, so a missing name leaves a leading space and both
            // missing give a single space.
            val fullName = "${response.name.orEmpty()} ${response.surname.orEmpty()}"
            val phone = response.phoneNumber.orEmpty()
            val email = response.contactEmail.orEmpty()
            val address = response.address.orEmpty()
            // -1 marks an unknown street; the presenter still uses it as the id for the house
            // lookup.
            val streetId = response.streetId ?: -1
            val houseNo = response.houseNo.orEmpty()
            val flatNo = response.flatNo.orEmpty()
            val streetName = response.streetName.orEmpty()
            return CurrentContactInfo(fullName, phone, email, address, streetId, houseNo, flatNo, streetName)
        }
    }
}
