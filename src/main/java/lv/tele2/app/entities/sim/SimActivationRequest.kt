package lv.tele2.app.entities.sim

import ce.c_2

/**
 * The payload names differ from the properties: msisdn goes out as phoneNumber, simCode as
 * newSimCard.
 */
data class SimActivationRequest(
    @c_2("phoneNumber")
    val msisdn: String,

    @c_2("userType")
    val userType: String,

    @c_2("newSimCard")
    val simCode: String
)
