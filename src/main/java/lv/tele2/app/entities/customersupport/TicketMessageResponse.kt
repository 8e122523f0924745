/*
 * Gson-mapped message on a ticket; only activityId and isInboundActivity are declared non-null,
 * and the other fields may arrive as null.
 */
package lv.tele2.app.entities.customersupport

import com.google.gson.annotations.SerializedName

data class TicketMessageResponse(
    @SerializedName("activityId") val activityId: String,
    @SerializedName("comment") val comment: String?,
    @SerializedName("isInboundActivity") val isInboundActivity: Boolean,
    @SerializedName("startDateTime") val startDateTime: String?,
    @SerializedName("subType") val subType: String?
)
