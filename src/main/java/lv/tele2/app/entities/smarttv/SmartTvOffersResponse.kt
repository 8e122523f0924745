/*
 * Wraps the offer list together with a pending order flag.
 */
package lv.tele2.app.entities.smarttv

data class SmartTvOffersResponse(
        val offers: List<SmartTvOfferResponse>,
        val orderIsPending: Boolean
)
