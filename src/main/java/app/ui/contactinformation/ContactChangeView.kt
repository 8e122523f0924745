/*
 * Contract the presenter drives: it fills the contact form, the two consent checkboxes and the
 * address pickers, and reports save success or a bad flat choice.
 */
package app.ui.contactinformation

import lv.tele2.app.entities.address.AddressData
import app.mvp.BaseView

interface ContactChangeView : BaseView {

    fun showContactInfo(contactInfo: CurrentContactInfo)

    fun onSaveSuccess()

    fun setLocationConsent(visible: Boolean,
                           checked: Boolean)

    fun setPersonalDataConsent(visible: Boolean,
                               checked: Boolean)

    fun showAddress(address: AddressData)

    fun showInvalidParameterError()
}
