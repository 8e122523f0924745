/*
 * Lets the user pick an invoice delivery type and save it through the injected presenter, which
 * answers through the InvoiceDeliveryScreen callbacks below. The single-select adapter remembers
 * the picked item, and onSaveClicked reads it to choose between e-mail validation, app delivery
 * and an address change. The binding exists from createView to onViewDestroyed, and callbacks that
 * need it return quietly while it is null.
 */
package app.address

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseController
import app.binding.InvoiceDeliveryEditBinding
import app.ui.filter.SingleSelectAdapter
import com.npdconcept.android.tele2.postpaid.R
import javax.inject.Inject
import lv.tele2.app.Tele2App
import lv.tele2.app.entities.address.AddressData

/**
 * Change of the invoice delivery type (app, e-mail or paper to an address), opened from the
 * delivery summary (InvoiceDeliveryFragment). The save button sends the selected type.
 */
class ChangeBillingScreen : BaseController(), InvoiceDeliveryScreen {

    @Inject
    lateinit var presenter: InvoiceDeliveryPresenter

    private var binding: InvoiceDeliveryEditBinding? = null
    /**
     * Row clicks reach onTypeClicked, and this adapter's selectedItem is what save acts on.
     */
    private val adapter = SingleSelectAdapter(::onTypeClicked, AddressSuggestionDelegate)

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        val binding = InvoiceDeliveryEditBinding.inflate(inflater)
        this.binding = binding
        // Injection runs here, before onViewAttached, so presenter is set when attachView is
        // called.
        Tele2App.getAppComponent(activity).inject(this)
        binding.recyclerDeliveryOptions.layoutManager = LinearLayoutManager(activity)
        binding.recyclerDeliveryOptions.adapter = adapter
        binding.viewAddressEdit.viewListener = this
        binding.buttonSave.setOnClickListener { onSaveClicked(binding) }
        return binding.root
    }

    override fun onViewAttached(view: View) {
        super.onViewAttached(view)
        // Paired with detachView in onViewDetached, so the presenter is attached only while the
        // view is.
        presenter.attachView(this)
    }

    override fun onViewDetached(view: View) {
        super.onViewDetached(view)
        presenter.detachView()
    }

    override fun onViewDestroyed(view: View) {
        super.onViewDestroyed(view)
        binding = null
    }

    private fun onTypeClicked(item: InvoiceDeliveryItem) {
        presenter.setSelectedType(item)
        // The choice is shown at once, without waiting for the presenter.
        showItemSelected(item)
    }

    private fun onSaveClicked(binding: InvoiceDeliveryEditBinding) {
        when (adapter.selectedItem?.type) {
            // The error texts are resolved here because the presenter gets them as plain strings.
            InvoiceDeliveryItem.DeliveryType.EMAIL -> presenter.validateEmail(
                binding.textInputEmail.text.toString(),
                getString(R.string.error_empty_fields),
                getString(R.string.error_email)
            )
            InvoiceDeliveryItem.DeliveryType.APP -> presenter.saveAppDelivery()
            InvoiceDeliveryItem.DeliveryType.POSTAL_SERVICE -> {
                val addressEdit = binding.viewAddressEdit
                // The form's own validity check is passed along with the picked street id, house
                // and flat, leaving the decision to the presenter.
                presenter.saveAddressChange(
                    addressEdit.selectedStreet?.id,
                    addressEdit.selectedFlat,
                    addressEdit.selectedHouse,
                    addressEdit.isFormValid()
                )
            }
            else -> Unit
        }
    }

    override fun showProgress() {
        showLoading()
    }

    /**
     * The presenter hides progress once a change is saved, so the saved state is shown.
     */
    override fun hideProgress() {
        hideLoading()
        // The content and save button give way to the success container, which then shows the text
        // from showSuccessMessage or showErrorMessage.
        binding?.run {
            containerContent.isVisible = false
            buttonSave.isVisible = false
            containerSuccess.isVisible = true
        }
    }

    override fun showSuccessMessage(htmlMessage: String) {
        // The message is HTML, rendered in legacy mode.
        binding?.textSuccess?.text = Html.fromHtml(htmlMessage, Html.FROM_HTML_MODE_LEGACY)
    }

    override fun showErrorMessage(message: String) {
        binding?.textSuccess?.text = message
    }

    override fun showDeliveryItems(items: List<InvoiceDeliveryItem>) {
        adapter.items = items
    }

    override fun showAddressEditor(activeTabName: String, addressData: AddressData?) {
        val binding = binding ?: return
        // The e-mail field is filled from activeTabName.
        binding.textInputEmail.setText(activeTabName)
        // With no address the editor keeps what it already shows.
        addressData?.let { binding.viewAddressEdit.submitAddressData(it) }
    }

    override fun showItemSelected(deliveryItem: InvoiceDeliveryItem?) {
        val binding = binding ?: return
        // A null item keeps the adapter's selection but clears the description and hides the
        // e-mail, address and fee sections.
        deliveryItem?.let { adapter.selectItem(it) }
        binding.textDeliveryDescription.text = deliveryItem?.receiveLocationDescription.orEmpty()
        binding.textInputLayoutEmail.isVisible = deliveryItem?.type == InvoiceDeliveryItem.DeliveryType.EMAIL
        binding.viewAddressEdit.isVisible = deliveryItem?.type == InvoiceDeliveryItem.DeliveryType.POSTAL_SERVICE
        binding.containerServiceFee.isVisible = deliveryItem?.hasServiceFee == true
    }

    override fun showInvalidAddress() {
        // Marks the address fields invalid; the editor itself shows the errors.
        binding?.viewAddressEdit?.setFieldErrorEnabled(true)
    }

    override fun showEmailError(message: String) {
        binding?.textInputLayoutEmail?.error = message
    }
}
