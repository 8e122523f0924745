/*
 * Stateless zip function that turns the raw contact response into CurrentContactInfo and passes
 * the consent list through unchanged, giving the pair the presenter later splits.
 */
package app.ui.contactinformation

import lv.tele2.app.entities.ContactInformationResponse
import lv.tele2.app.entities.consents.Consent

object ContactsConsentsCombiner :
    (ContactInformationResponse, List<Consent>) -> Pair<CurrentContactInfo, List<Consent>> {

    override fun invoke(
        contactsResponse: ContactInformationResponse,
        consents: List<Consent>,
    ): Pair<CurrentContactInfo, List<Consent>> {

        val contactInfo = CurrentContactInfo.fromResponse(contactsResponse)
        return contactInfo to consents
    }
}
