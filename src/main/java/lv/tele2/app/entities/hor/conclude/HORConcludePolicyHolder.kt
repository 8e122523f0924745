/*
 * Holds the policyholder's identity and contact details, which Gson maps to the capitalised JSON
 * keys named in each annotation.
 */
package lv.tele2.app.entities.hor.conclude

import com.google.gson.annotations.SerializedName as ApiValue

/**
 * Every field, including the birth date, is plain text and is passed on as supplied.
 */
data class HORConcludePolicyHolder(
        @ApiValue("DateOfBirth") val dateOfBirth: String,
        @ApiValue("Email") val email: String,
        @ApiValue("IdentityNo") val identityNo: String,
        @ApiValue("Name") val name: String,
        @ApiValue("Surname") val surname: String,
        @ApiValue("Tele2AccountNo") val tele2AccountNo: String,
        @ApiValue("Telephone") val telephone: String
)
