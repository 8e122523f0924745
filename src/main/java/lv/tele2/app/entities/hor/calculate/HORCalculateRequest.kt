/*
 * Request body for a calculation, giving the policy holder, start date and vehicle identification,
 * which Gson serializes under capitalized keys.
 */
package lv.tele2.app.entities.hor.calculate

import com.google.gson.annotations.SerializedName

data class HORCalculateRequest(
    @field:SerializedName("PolicyHolder")
    val policyHolder: HORPolicyHolderRequest,
    @field:SerializedName("StartDate")
    val startDate: String,
    @field:SerializedName("VehicleIdentifierType")
    val vehicleIdentifierType: String,
    @field:SerializedName("VehicleIdentifierValue")
    val vehicleIdentifierValue: String,
    @field:SerializedName("VehicleRegNr")
    val vehicleRegNr: String
)
