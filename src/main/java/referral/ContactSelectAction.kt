/*
 * Binds one contact to a selection callback, so calling it with no arguments reports that contact.
 */
package referral

import lv.tele2.app.entities.referral.ReferralContact

internal class ContactSelectAction(
    private val onSelect: (ReferralContact) -> Unit,
    private val contact: ReferralContact,
) : () -> Unit {

    override fun invoke() {
        onSelect(contact)
    }
}
