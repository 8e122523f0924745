package lv.tele2.app.entities.availableplans

import ce.c_2
import java.io.Serializable

/**
 * offers is non-null but may be empty; its elements must stay Serializable.
 */
data class AvailablePlansResponse(

    @c_2("offers")
    val offers: List<EvlaRenResponse>,

    @c_2("orderIsPending")
    val orderIsPending: Boolean

) : Serializable
