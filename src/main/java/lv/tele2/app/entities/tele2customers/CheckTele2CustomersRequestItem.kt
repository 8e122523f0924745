package lv.tele2.app.entities.tele2customers

import ce.c_2

/**
 * Holds the msisdn as a String; this class neither formats nor validates it.
 */
data class CheckTele2CustomersRequestItem(
    @field:c_2("msisdn")
    val msisdn: String
)
