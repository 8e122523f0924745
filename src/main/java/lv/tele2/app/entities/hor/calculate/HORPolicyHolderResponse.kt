/*
 * Maps a policy holder record through Gson. Unlike the request type, it has no email or telephone,
 * and it adds a numeric PersonID and Type plus a Resident flag.
 */
package lv.tele2.app.entities.hor.calculate

import com.google.gson.annotations.SerializedName as ApiValue

data class HORPolicyHolderResponse(
    @ApiValue("DateOfBirth")
    val dateOfBirth: String,
    @ApiValue("IdentityNo")
    val identityNo: String,
    @ApiValue("Name")
    val name: String,
    @ApiValue("PersonID")
    val personID: Int,
    @ApiValue("Resident")
    val resident: Boolean,
    @ApiValue("Surname")
    val surname: String,
    @ApiValue("Type")
    val type: Int
)
