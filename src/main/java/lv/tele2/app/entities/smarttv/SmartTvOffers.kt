/*
 * Pairs a list of smart TV offers with a flag for whether an order is pending.
 */
package lv.tele2.app.entities.smarttv

data class SmartTvOffers(
    val offers: List<SmartTvOffer>,
    val isOrderPending: Boolean
)
