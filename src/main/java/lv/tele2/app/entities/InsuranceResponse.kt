/*
 * The device insurance list and a pending-order flag, read from the JSON keys deviceInsurances and
 * orderIsPending.
 */
package lv.tele2.app.entities

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import lv.tele2.app.entities.deviceinsurance.InsuranceEntity

data class InsuranceResponse(
    @SerializedName("deviceInsurances") val deviceInsurances: List<InsuranceEntity>,
    @SerializedName("orderIsPending") val orderIsPending: Boolean
) : Serializable
