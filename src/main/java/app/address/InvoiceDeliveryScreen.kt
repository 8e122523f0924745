/*
 * Declares the calls a delivery-settings screen accepts: progress, success and error messages, the
 * list of options and the selected one, and feedback for address and email editing.
 */
package app.address

import app.mvp.BaseView
import lv.tele2.app.entities.address.AddressData

interface InvoiceDeliveryScreen: BaseView {
    fun showProgress()
    fun hideProgress()

    fun showSuccessMessage(htmlMessage: String)
    fun showErrorMessage(message: String)

    fun showDeliveryItems(items: List<InvoiceDeliveryItem>)
    fun showAddressEditor(activeTabName: String, addressData: AddressData?)
    fun showItemSelected(deliveryItem: InvoiceDeliveryItem?)
    fun showInvalidAddress()
    fun showEmailError(message: String)
}
