package lv.tele2.app.entities.deviceinsurance

import ce.c_2

/**
 * Each c_2 key repeats its property name; renaming properties leaves keys unchanged.
 */
data class InsuranceClaimContactPerson(
    @c_2("name")
    val name: String,
    @c_2("surname")
    val surname: String,
    @c_2("email")
    val email: String,
    @c_2("phoneNumber")
    val phoneNumber: String
)
