/*
 * Holds one referral code for display. It is built from an API response item, and a code counts as
 * enabled while it has not been used.
 */
package referral

import lv.tele2.app.entities.referral.ReferralCodesResponseItem

data class ReferralCode(
    val id: String,
    val code: String,
    val isEnabled: Boolean,
) {

    companion object {

        fun fromResponse(response: ReferralCodesResponseItem): ReferralCode {
            return ReferralCode(response.id, response.referralCode, !response.isUsed)
        }
    }
}
