/*
 * Details state holding the loaded offer details and binding info together.
 */
package app.wiring.config

import lv.tele2.app.entities.smarttv.SmartTvBindingInfo
import lv.tele2.app.entities.smarttv.SmartTvOfferDetails

data class DetailsStateSuccess(
    val details: SmartTvOfferDetails,
    val bindingInfo: SmartTvBindingInfo,
) : DetailsState()
