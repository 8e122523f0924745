/*
 * Carries the same six fields and JSON keys as HORPolicyHolder but as a separate type, with every
 * value, including the date, held as a non-null string.
 */
package lv.tele2.app.entities.hor.calculate

import com.google.gson.annotations.SerializedName as ApiValue

data class HORPolicyHolderRequest(
    @ApiValue("DateOfBirth")
    val dateOfBirth: String,
    @ApiValue("Email")
    val email: String,
    @ApiValue("IdentityNo")
    val identityNo: String,
    @ApiValue("Name")
    val name: String,
    @ApiValue("Surname")
    val surname: String,
    @ApiValue("Telephone")
    val telephone: String
)
