/*
 * Wraps a single success flag returned for a subscription request.
 */
package lv.tele2.app.entities.prisatra

data class RepairSubscriptionResponse(
        val success: Boolean
)
