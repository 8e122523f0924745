/*
 * Groups the offer list with an orderIsPending flag.
 */
package lv.tele2.app.entities.torderia

data class NetSecurityOffersResponse(
    val offers: List<NetSecurityOfferResponse>,
    val orderIsPending: Boolean,
)
