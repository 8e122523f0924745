/*
 * Function object that returns a referral contact's details id, typed as Any for generic key use.
 */
package referral

import lv.tele2.app.entities.referral.ReferralContact

object ContactKeySelector : (ReferralContact) -> Any {

    override fun invoke(referralContact: ReferralContact): Any {
        return referralContact.details.id
    }
}
