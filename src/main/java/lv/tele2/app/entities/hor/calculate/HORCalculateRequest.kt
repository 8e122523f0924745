package lv.tele2.app.entities.hor.calculate

import ce.c_2

/**
 * startDate is a plain String, so whoever builds the request sets its format.
 */
data class HORCalculateRequest(
    @field:c_2("PolicyHolder")
    val policyHolder: HORPolicyHolderRequest,
    @field:c_2("StartDate")
    val startDate: String,
    @field:c_2("VehicleIdentifierType")
    val vehicleIdentifierType: String,
    @field:c_2("VehicleIdentifierValue")
    val vehicleIdentifierValue: String,
    @field:c_2("VehicleRegNr")
    val vehicleRegNr: String
)
