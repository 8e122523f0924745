package lv.tele2.app.entities.deviceinsurance

import com.google.gson.annotations.SerializedName

/**
 * Each SerializedName key repeats its property name; renaming properties leaves keys unchanged.
 */
data class InsuranceClaimContactPerson(
    @SerializedName("name")
    val name: String,
    @SerializedName("surname")
    val surname: String,
    @SerializedName("email")
    val email: String,
    @SerializedName("phoneNumber")
    val phoneNumber: String
)
