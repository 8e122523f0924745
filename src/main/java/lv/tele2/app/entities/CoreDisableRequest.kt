/*
 * Gson writes this as a JSON body with a single culture key.
 */
package lv.tele2.app.entities

import com.google.gson.annotations.SerializedName

data class CoreDisableRequest(
    @SerializedName("culture") val culture: String
)
