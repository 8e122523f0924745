/*
 * The presenter drives the address form through these calls alone: it pushes progress, errors,
 * suggestion lists, field contents and editing state, and the form only displays them.
 */
package address.edit

import app.address.AddressSuggestion
import lv.tele2.app.entities.address.AddressData

/**
 * What AddressEditPresenter shows through the address form (implemented by
 * lv.tele2.app.ui.widget.addressedit.AddressEditView).
 */
interface AddressEditView2 {
    /**
     * Takes the cause and the text to show separately.
     */
    fun showError(throwable: Throwable, message: String)
    fun showProgress()
    fun hideProgress()
    fun clearSuggestions()
    fun showStreets(list: List<AddressSuggestion>)
    fun clearFieldErrors()
    fun showFlatNumbers(list: List<AddressSuggestion>)
    fun showHouseNumbers(list: List<AddressSuggestion>)
    fun clearFields()
    fun hideFlatNumbers()
    fun onSaveSuccess()
    fun setAddressData(address: AddressData)
    fun setEditState(state: EditState)
    fun setFieldErrorEnabled(isEnabled: Boolean)
}
