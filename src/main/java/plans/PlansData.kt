/*
 * Pairs the list of plans with whether an order is still pending.
 */
package plans

import app.evlaren.PlanListItem

data class PlansData(
        val plans: List<PlanListItem>,
        val orderIsPending: Boolean
)
