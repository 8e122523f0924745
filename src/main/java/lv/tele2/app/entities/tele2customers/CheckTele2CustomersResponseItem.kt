package lv.tele2.app.entities.tele2customers

import ce.c_2

/**
 * The "belongsToTele2" key is camelCase, unlike the snake_case keys in the other classes.
 */
data class CheckTele2CustomersResponseItem(
    @field:c_2("msisdn")
    val msisdn: String,
    @field:c_2("belongsToTele2")
    val belongsToTele2: Boolean
)
