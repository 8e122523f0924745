/*
 * Function object that maps a referral contact to its details id, returned as an untyped value.
 */
package referral

import lv.tele2.app.entities.referral.ReferralContact

object ContactIdSelector : (ReferralContact) -> Any {

    override fun invoke(referralContact: ReferralContact): Any {
        return referralContact.details.id
    }
}
