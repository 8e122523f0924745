/*
 * Groups the plan to order with texts the confirmation dialog displays.
 */
package app.evlaren

data class PlanBindingDetails(
    val activePlanId: Long,
    val planToOrder: PlanDetails,
    val name: String,
    val priceText: String,
    val bindingPenaltyText: String,
)
