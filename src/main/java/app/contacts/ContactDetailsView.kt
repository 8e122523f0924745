/*
 * Screen contract: callers push a title, contact data, phone, email and messages into the view and
 * read back the entered phone number and email.
 */
package app.contacts

import app.mvp.BaseView
import lv.tele2.app.entities.ContactInfo

interface ContactDetailsView : BaseView {

    fun setContactDetails(contactDetails: ContactDetailsPresenter.ContactDetails)

    fun showTitle(title: String)

    fun showContactInfo(contactInfo: ContactInfo)

    fun showPhone(phone: String)

    fun showEmail(email: String)

    fun getPhoneNumber(): String

    fun getEmail(): String

    fun showMessage(message: String)

    fun showError(message: String)
}
