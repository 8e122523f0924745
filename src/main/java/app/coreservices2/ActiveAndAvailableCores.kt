/*
 * Holds the active and available core service responses together as one value.
 */
package app.coreservices2

import lv.tele2.app.entities.ActiveCoreServicesResponse
import lv.tele2.app.entities.AvailableCoreServicesResponse

data class ActiveAndAvailableCores(
    val active: ActiveCoreServicesResponse,
    val available: AvailableCoreServicesResponse
)
