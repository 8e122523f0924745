package lv.tele2.app.entities

import ce.c_2
import java.io.Serializable

/**
 * Serializable, so each CoreServiceEntity in offers must be serializable too.
 */
data class AvailableCoreServicesResponse(
    @c_2("offers") val offers: List<CoreServiceEntity>,
    @c_2("orderIsPending") val orderIsPending: Boolean
) : Serializable
