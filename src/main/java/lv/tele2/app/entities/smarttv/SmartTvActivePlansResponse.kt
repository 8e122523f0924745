/*
 * Pairs the server's active plan responses with a flag saying whether an order is pending.
 */
package lv.tele2.app.entities.smarttv

import com.google.gson.annotations.SerializedName

data class SmartTvActivePlansResponse(
        @SerializedName("active")
        val active: List<SmartTvActivePlanResponse>,

        @SerializedName("orderIsPending")
        val orderIsPending: Boolean
)
