/*
 * Function object that joins the resolved address with the contact info and consents captured at
 * construction, forming the Triple the presenter's load result is read from.
 */
package app.ui.contactinformation

import lv.tele2.app.entities.address.AddressData
import lv.tele2.app.entities.consents.Consent

class ContactTripleMapper(
    private val contactInfo: CurrentContactInfo,
    private val consents: List<Consent>
) : (AddressData) -> Triple<CurrentContactInfo, List<Consent>, AddressData> {

    override fun invoke(addressData: AddressData): Triple<CurrentContactInfo, List<Consent>, AddressData> {
        return Triple(contactInfo, consents, addressData)
    }
}
