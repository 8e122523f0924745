/*
 * Gson-mapped, serializable payload of core service offers, with a flag for a pending order.
 */
package lv.tele2.app.entities

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AvailableCoreServicesResponse(
    @SerializedName("offers") val offers: List<CoreServiceEntity>,
    @SerializedName("orderIsPending") val orderIsPending: Boolean
) : Serializable
