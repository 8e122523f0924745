/*
 * Wraps the list of active plans with a flag saying whether the current order is still pending.
 * Gson reads the JSON keys named in the annotations.
 */
package lv.tele2.app.entities.torderia

import com.google.gson.annotations.SerializedName

data class NetSecurityActivePlansResponse(
    @field:SerializedName("active")
    val active: List<NetSecurityActivePlanResponse>,
    @field:SerializedName("isCurrentOrderPending")
    val isCurrentOrderPending: Boolean
)
