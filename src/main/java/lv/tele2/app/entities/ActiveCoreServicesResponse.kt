/*
 * Gson-mapped, serializable payload listing active core services and whether an order is still
 * pending.
 */
package lv.tele2.app.entities

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ActiveCoreServicesResponse(
    @SerializedName("active") val active: List<CoreServiceEntity>,
    @SerializedName("orderIsPending") val orderIsPending: Boolean
) : Serializable
