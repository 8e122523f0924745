/*
 * Holds a customer's contact and address details as a Serializable value, with helpers to build a
 * display name and to check that street and address identifiers are present.
 */
package lv.tele2.app.entities

import java.io.Serializable

data class ContactInfo(
        val address: String?,
        val addressId: Int?,
        val contactEmail: String?,
        val dataValidationRequired: Boolean,
        val houseNo: String?,
        val flatNo: String?,
        val invoiceEmail: String?,
        var phoneNumber: String?,
        val streetId: Int?,
        val streetName: String?,
        val name: String?,
        val surname: String?,
        val idCode: String
) : Serializable {

    fun getNameSurname(): String {
        // A null part becomes an empty string, so two nulls give a single space.
        return "${if (name != null) name else ""} ${if (surname != null) surname else ""}"
    }

    fun isAddressValid(): Boolean {
        // An empty street name fails the same as a null one.
        return streetId != null && streetName?.isNotEmpty() == true && addressId != null
    }
}
