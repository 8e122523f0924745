package lv.tele2.app.entities.tele2customers

import ce.c_2

/**
 * Uses the same "msisdns" key as the request, but its items add a flag.
 */
data class CheckTele2CustomersResponse(
    @field:c_2("msisdns")
    val msisdns: List<CheckTele2CustomersResponseItem>
)
