package lv.tele2.app.entities.sim

import ce.c_2

data class ESimOrderRequest(
    @c_2("phoneNumber")
    val phoneNumber: String,

    @c_2("email")
    val email: String,

    @c_2("userType")
    val userType: String,
)
