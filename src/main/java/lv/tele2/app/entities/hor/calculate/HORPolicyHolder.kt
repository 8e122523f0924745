/*
 * Holds a policy holder's identity and contact details, which Gson maps to the capitalized JSON
 * keys named in each annotation.
 */
package lv.tele2.app.entities.hor.calculate

import com.google.gson.annotations.SerializedName as ApiValue

data class HORPolicyHolder(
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
