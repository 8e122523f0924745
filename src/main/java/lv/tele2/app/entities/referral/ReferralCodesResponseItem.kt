package lv.tele2.app.entities.referral

import ce.c_2

import java.io.Serializable

/**
 * The c_2 keys give the payload names, so the code key fills referralCode.
 */
data class ReferralCodesResponseItem(
    @c_2("id")
    val id: String,

    @c_2("code")
    val referralCode: String,

    @c_2("is_used")
    val isUsed: Boolean
) : Serializable
