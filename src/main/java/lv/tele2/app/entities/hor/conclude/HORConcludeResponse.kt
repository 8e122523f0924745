/*
 * Holds the policy ID and order number read from a conclude response.
 */
package lv.tele2.app.entities.hor.conclude

import com.google.gson.annotations.SerializedName as ApiValue

data class HORConcludeResponse (
        @ApiValue("PolicyID") val policyId: String,
        @ApiValue("OrderNumber") val orderNumber: String
)
