package address.edit

import app.address.AddressSuggestion
import app.address.step.StepAnswerAddress
import lv.tele2.app.entities.address.AddressData

/**
 * What the address form asks of its presenter. Picking a street or a house loads the next list
 * unless loadNext is false.
 */
interface AddressEditContract {
    fun attachView(view: AddressEditView2)
    fun detachView()
    fun onStreetSelected(street: AddressSuggestion, loadNext: Boolean = true)
    fun onHouseSelected(house: AddressSuggestion?, loadNext: Boolean = true)
    fun onStreetTextChanged(input: String)
    fun onFlatSelected(flat: AddressSuggestion?)
    fun updateEditState(isFocused: Boolean)
    fun retry()
    fun applyAddress(address: AddressData)
    fun applyServiceAddress(answer: StepAnswerAddress?)
    fun searchAddress(address: String)
}
