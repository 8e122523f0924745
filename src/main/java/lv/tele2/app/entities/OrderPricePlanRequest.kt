/*
 * Price plan order payload for Gson; unlike its neighbours it is a plain class, so equality is by
 * identity.
 */
package lv.tele2.app.entities

import com.google.gson.annotations.SerializedName as ApiValue

class OrderPricePlanRequest(
    @field:ApiValue("pricePlanId") val pricePlanId: String,
    @field:ApiValue("socialGroupSsn") val socialGroupSsn: String,
    @field:ApiValue("socialGroupBirthDate") val socialGroupBirthDate: String,
    @field:ApiValue("language") val language: String
) {
}
