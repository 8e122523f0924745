/*
 * Carries an insurance order's four string fields, each written by Gson under its annotated JSON
 * key.
 */
package lv.tele2.app.entities

import com.google.gson.annotations.SerializedName as ApiValue

data class OrderInsuranceRequest(
    @field:ApiValue("priceId") val priceId: String,
    @field:ApiValue("email") val email: String,
    @field:ApiValue("birthDate") val birthDate: String,
    @field:ApiValue("offerType") val offerType: String
)
