package lv.tele2.app.entities

import ce.c_2

import java.io.Serializable

import lv.tele2.app.entities.deviceinsurance.InsuranceEntity

/**
 * Java serialization of this also needs every InsuranceEntity to be Serializable.
 */
data class InsuranceResponse(
    @c_2("deviceInsurances") val deviceInsurances: List<InsuranceEntity>,
    @c_2("orderIsPending") val orderIsPending: Boolean
) : Serializable
