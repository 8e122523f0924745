/*
 * Wraps the list of offered plans with a flag telling whether an order is still pending.
 */
package lv.tele2.app.entities.availableplans

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AvailablePlansResponse(

    @SerializedName("offers")
    val offers: List<EvlaRenResponse>,

    @SerializedName("orderIsPending")
    val orderIsPending: Boolean

) : Serializable
