package lv.tele2.app.entities.tele2customers

import ce.c_2

/**
 * Each number is wrapped in an item object rather than listed as a plain string.
 */
data class CheckTele2CustomersRequest(
    @field:c_2("msisdns")
    val msisdns: List<CheckTele2CustomersRequestItem>
)
