/*
 * Carries two non-null strings that Gson maps to the JSON keys culture and category.
 */
package lv.tele2.app.entities

import com.google.gson.annotations.SerializedName

data class CoreManagingRequest(
        @SerializedName("culture")
        val culture: String,
        @SerializedName("category")
        val category: String
)
