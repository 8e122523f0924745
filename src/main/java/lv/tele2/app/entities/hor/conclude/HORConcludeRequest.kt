/*
 * Holds the body of a conclude request: cover territory and end date, payment amounts, the
 * policyholder, the chosen products and the vehicle's registration data. Gson writes it under the
 * capitalised keys in the annotations, nesting HORConcludePolicyHolder and a list of
 * HORConcludeProduct, whose own keys stay lowercase.
 */
package lv.tele2.app.entities.hor.conclude

import com.google.gson.annotations.SerializedName as ApiValue

/**
 * Amounts, dates, mass and release year are strings, so they go out in the caller's text form,
 * with no formatting here.
 */
data class HORConcludeRequest (
        @ApiValue("CoverTerritory") val coverTerritory: String,
        @ApiValue("EndDate") val endDate: String,
        @ApiValue("FirstPaymentAmount") val firstPaymentAmount: String,
        @ApiValue("MonthlyPremium") val monthlyPremium: String,
        @ApiValue("PolicyHolder") val policyHolder: HORConcludePolicyHolder,
        @ApiValue("Products") val products: List<HORConcludeProduct>,
        @ApiValue("VehicleBrand") val vehicleBrand: String,
        @ApiValue("VehicleChassisNr") val vehicleChassisNr: String,
        @ApiValue("VehicleColor") val vehicleColor: String,
        @ApiValue("VehicleFullMass") val vehicleFullMass: String,
        @ApiValue("VehicleHolderCode") val vehicleHolderCode: String,
        @ApiValue("VehicleModel") val vehicleModel: String,
        @ApiValue("VehicleOwnerCode") val vehicleOwnerCode: String,
        @ApiValue("VehicleRegCertNr") val vehicleRegCertNr: String,
        @ApiValue("VehicleRegNr") val vehicleRegNr: String,
        @ApiValue("VehicleReleaseYear") val vehicleReleaseYear: String
)
