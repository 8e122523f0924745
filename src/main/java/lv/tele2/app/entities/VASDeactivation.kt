package lv.tele2.app.entities

import com.google.gson.annotations.SerializedName

/**
 * Request to end the value-added service (an insurance policy) with the given id.
 */
data class VASDeactivation(
    @SerializedName("VasId")
    val vasId: Long
)
