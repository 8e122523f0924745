package lv.tele2.app.entities.smarttv

import ce.c_2

/**
 * Active plans list, together with a flag for a pending order.
 */
data class SmartTvActivePlansResponse(
        @c_2("active")
        val active: List<SmartTvActivePlanResponse>,

        @c_2("orderIsPending")
        val orderIsPending: Boolean
)
