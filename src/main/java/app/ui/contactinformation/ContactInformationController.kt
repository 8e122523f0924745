/*
 * Shows and edits a user's phone, email and address, plus two consent switches, and submits them
 * through an injected presenter. The overridden view methods fill the form and react to save
 * results, while submitForm checks the input locally and calls saveContactInfo only when every
 * check passes. The view binding exists from onCreateView to onDestroyView. The presenter holds
 * this controller only between onAttach and onDetach, and the navigation menu stays hidden during
 * that time. A successful save replaces the form with a Compose success screen whose button closes
 * the controller.
 */
package app.ui.contactinformation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import com.npdconcept.android.tele2.postpaid.R
import javax.inject.Inject
import lv.tele2.app.Tele2App
import app.binding.ContactInformationBinding
import app.base.BaseDialogController
import app.common.ReportFilter
import lv.tele2.app.entities.address.AddressData
import app.events.NavMenuVisibilityEvent
import app.ui.composecommon.AppTheme
import app.ui.composecommon.OrderSuccessLayoutM
import keyboard.KeyboardCloseRequester
import lv.tele2.app.utils.EventBus
import app.validation.EmailValidator
import app.validation.RegexValidator

class ContactInformationController : BaseDialogController(), ContactChangeView, ReportFilter {

    @Inject
    lateinit var emailValidator: EmailValidator
    /**
     * Built in onCreateView rather than injected, and it accepts exactly eight digits: "12345678"
     * passes, while "1234567" and "+12345678" fail.
     */
    private lateinit var phoneValidator: RegexValidator

    @Inject
    lateinit var presenter: ContactInformationPresenter

    @Inject
    lateinit var rxRelay: EventBus

    private var binding: ContactInformationBinding? = null

    /**
     * Throws IllegalStateException if used before onCreateView or after onDestroyView, because
     * binding is null then.
     */
    private val Binding get() = checkNotNull(binding)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup, savedInstanceState: Bundle?): View {
        // Injection must run first, since setupListeners captures rxRelay, and later handlers use
        // presenter and emailValidator.
        Tele2App.getAppComponent(activity).inject(this)
        phoneValidator = RegexValidator("^[0-9]{8}$", R.string.error_phone_number_requirement)
        binding = ContactInformationBinding.inflate(inflater, container, false)
        setupListeners()
        return Binding.root
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        // Hides the navigation menu while this screen is attached, and onDetach shows it again.
        rxRelay.accept(NavMenuVisibilityEvent(false))
        // Registers this controller as the presenter's view before loading starts, and onDetach
        // clears it again.
        presenter.value = this
        presenter.loadIfNeeded()
    }

    override fun onDetach(view: View) {
        super.onDetach(view)
        rxRelay.accept(NavMenuVisibilityEvent(true))
        presenter.value = null
    }

    override fun onDestroyView(view: View) {
        super.onDestroyView(view)
        // Releases the views with the view lifecycle, so any later Binding access throws instead
        // of reaching stale views.
        binding = null
    }

    private fun setupListeners() {
        // Touching outside the inputs moves focus to the scroll container and hides the keyboard
        Binding.containerScrollViewRoot.setOnTouchListener { _, _ ->
            Binding.containerScrollViewRoot.requestFocus()
            dismissDialogs()
            // Returning false leaves the touch to the scroll container, so it still scrolls.
            false
        }

        // Lets the address editor close dialogs and the keyboard the same way a touch outside the
        // inputs does.
        Binding.viewAddressEdit.keyboardCloseRequester = KeyboardCloseRequester { dismissDialogs() }

        Binding.viewAddressEdit.viewListener = this

        Binding.buttonSave.setOnClickListener {
            submitForm()
        }

        setupSuccessView()

        Binding.inputEmail.addTextChangedListener(EmailTextWatcher(Binding))

        Binding.inputPhoneNumber.addTextChangedListener(PhoneTextWatcher(Binding))

        // The address editor shows its editing state only while it has focus.
        Binding.viewAddressEdit.setOnFocusChangeListener { _, hasFocus ->
            Binding.viewAddressEdit.setEditingVisibility(hasFocus)
        }
    }

    override fun showContactInfo(contacts: CurrentContactInfo) {
        Binding.userName.text = contacts.fullName
        Binding.inputPhoneNumber.setText(contacts.phone)
        Binding.inputEmail.setText(contacts.email)
    }

    override fun showAddress(address: AddressData) {
        Binding.viewAddressEdit.submitAddressData(address)
    }

    override fun setLocationConsent(visible: Boolean, checked: Boolean) {
        Binding.switchLocationData.visibility = if (visible) View.VISIBLE else View.GONE
        Binding.switchLocationData.setChecked(checked)
    }

    override fun setPersonalDataConsent(visible: Boolean, checked: Boolean) {
        Binding.switchUsePersonalData.visibility = if (visible) View.VISIBLE else View.GONE
        Binding.switchUsePersonalData.setChecked(checked)
    }

    private fun submitForm() {
        // All three checks run before any error is shown, so one tap on save marks every invalid
        // field rather than only the first.
        val isEmailValid = emailValidator.matches2(Binding.inputEmail.text.toString())
        val isPhoneValid = phoneValidator.matches2(Binding.inputPhoneNumber.text.toString())
        val isAddressValid = Binding.viewAddressEdit.isFormValid()

        if (!isEmailValid) {
            Binding.inputLayoutEmail.isErrorEnabled = true
            Binding.inputLayoutEmail.error = getString(R.string.error_email_number_requirement)
        }

        if (!isPhoneValid) {
            Binding.inputLayoutPhoneInput.isErrorEnabled = true
            Binding.inputLayoutPhoneInput.error = getString(R.string.error_phone_number_requirement)
        }

        if (!isAddressValid) {
            Binding.viewAddressEdit.setFieldErrorEnabled(true)
        }

        if (isEmailValid && isPhoneValid && isAddressValid) {
            // Runs only when all three checks pass. The !! throws if no street is selected, and
            // flatId falls back to 0 when no flat is chosen.
            presenter.saveContactInfo(
                phone = Binding.inputPhoneNumber.getValue().orEmpty(),
                email = Binding.inputEmail.getValue().orEmpty(),
                street = Binding.viewAddressEdit.selectedStreet!!,
                house = Binding.viewAddressEdit.selectedHouse,
                flatId = Binding.viewAddressEdit.selectedFlat?.id ?: 0,
                locationConsent = Binding.switchLocationData.isChecked(),
                personalDataConsent = Binding.switchUsePersonalData.isChecked()
            )
        }
    }

    override fun onSaveSuccess() {
        // Swaps the form for the success view that setupSuccessView prepared.
        Binding.containerContent.visibility = View.GONE
        Binding.viewSuccess.visibility = View.VISIBLE
    }

    override fun showInvalidParameterError() {
        // Marks the address fields as invalid, the same as a failed address check in submitForm.
        Binding.viewAddressEdit.setFieldErrorEnabled(true)
    }

    private fun setupSuccessView() {
        // Disposes the Compose content when the view tree's lifecycle is destroyed, in step with
        // the binding being released in onDestroyView.
        Binding.viewSuccess.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        Binding.viewSuccess.setContent {
            AppTheme {
                OrderSuccessLayoutM(
                    title = stringResource(R.string.contact_info_update_success),
                    buttonText = stringResource(R.string.ok)
                ) {
                    // Shows the navigation menu before the pop, and onDetach sends the same event
                    // again as the controller leaves.
                    rxRelay.accept(NavMenuVisibilityEvent(true))
                    router.popCurrentController()
                }
            }
        }
    }

}
