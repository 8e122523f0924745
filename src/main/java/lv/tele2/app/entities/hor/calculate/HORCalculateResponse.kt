/*
 * Models the JSON result of a calculation. Gson fills each field from the capitalized key named in
 * its annotation. The policy holder and the product list are parsed into their own nested types,
 * and every other value, including amounts, dates and the release year, is kept as text.
 */
package lv.tele2.app.entities.hor.calculate

import com.google.gson.annotations.SerializedName as ApiValue

data class HORCalculateResponse(
    @field:ApiValue("CoverTerritory") val coverTerritory: String,
    @field:ApiValue("EndDate") val endDate: String,
    @field:ApiValue("FirstPaymentAmount") val firstPaymentAmount: String,
    @field:ApiValue("MonthlyPremium") val monthlyPremium: String,
    @field:ApiValue("PolicyHolder") val policyHolder: HORPolicyHolder,
    @field:ApiValue("Products") val products: List<HORCalculateProduct>,
    @field:ApiValue("StartDate") val startDate: String,
    @field:ApiValue("VehicleBrand") val vehicleBrand: String,
    @field:ApiValue("VehicleChassisNr") val vehicleChassisNr: String,
    @field:ApiValue("VehicleColor") val vehicleColor: String,
    @field:ApiValue("VehicleFullMass") val vehicleFullMass: String,
    @field:ApiValue("VehicleHolderCode") val vehicleHolderCode: String,
    @field:ApiValue("VehicleModel") val vehicleModel: String,
    @field:ApiValue("VehicleOwnerCode") val vehicleOwnerCode: String,
    @field:ApiValue("VehicleRegCertNr") val vehicleRegCertNr: String,
    @field:ApiValue("VehicleRegNr") val vehicleRegNr: String,
    @field:ApiValue("VehicleReleaseYear") val vehicleReleaseYear: String
)
