/*
 * Wraps a contact with referral flags, and only the isTele2Customer flag picks both the subtitle
 * text and whether the contact is invitable.
 */
package lv.tele2.app.entities.referral

import com.npdconcept.android.tele2.postpaid.R

import app.formfields.TextValue
import app.formfields.TextValueStringRes

import lv.tele2.app.entities.Contact

data class ReferralContact(
    val details: Contact,
    val isEnabled: Boolean,
    val isTele2Customer: Boolean
) {

    /**
     * This is a property initializer, so it is set once at construction.
     */
    val subtitle: TextValue = if(isTele2Customer) {
        TextValueStringRes(R.string.referral_tele2_contact)
    } else {
        TextValueStringRes(R.string.referral_not_tele2_contact)
    }

    /**
     * isEnabled plays no part here.
     */
    fun isInvitable(): Boolean {
        return !isTele2Customer
    }

}
