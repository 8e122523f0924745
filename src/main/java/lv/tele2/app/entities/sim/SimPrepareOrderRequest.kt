package lv.tele2.app.entities.sim

import ce.c_2

/**
 * Renaming msisdn does not change its attached key, phoneNumber.
 */
data class SimPrepareOrderRequest(
        @c_2("phoneNumber") val msisdn: String,
        @c_2("userType") val userType: String
)
