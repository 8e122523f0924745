/*
 * Gson maps the JSON fields of a warm-billing response into this Serializable data class: an
 * update time and a list of items.
 */
package lv.tele2.app.entities.warmbilling

import com.google.gson.annotations.SerializedName as ApiValue

import java.io.Serializable

data class WarmbillingResponse(

        @ApiValue("updatedAt")
        val updatedAt: String,

        @ApiValue("warmbillingItems")
        val warmbillingItems: List<WarmbillingResponseItem>

) : Serializable
