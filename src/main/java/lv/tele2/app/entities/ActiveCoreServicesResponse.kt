package lv.tele2.app.entities

import ce.c_2
import java.io.Serializable

/**
 * Serializable, so each CoreServiceEntity in active must be serializable too.
 */
data class ActiveCoreServicesResponse(
    @c_2("active") val active: List<CoreServiceEntity>,
    @c_2("orderIsPending") val orderIsPending: Boolean
) : Serializable
