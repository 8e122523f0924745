/*
 * Shows a dialog where the user picks a street, house and flat for one step item, optionally
 * prefilled, and passes the confirmed address to a listener. The convenience constructor packs its
 * arguments into a Bundle, and onCreateView reads them back after injection and inflation. It then
 * obtains the view model and wires the views. Save checks the form first and only then reports the
 * address and pops the controller; Cancel pops without reporting.
 */
package app.address.step

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.base.BaseDialogController
import app.binding.AddressInputBinding
import app.rx.AppSchedulers
import disposables.CompositeDisposable
import java.lang.ref.WeakReference
import javax.inject.Inject
import lv.tele2.app.Tele2App
import lv.tele2.app.base.ConductorViewModelStoreOwner
import lv.tele2.app.utils.KeyboardUtils

class AddressStepController : BaseDialogController {

    @Inject
    lateinit var viewModelFactory: AddressStepViewModelFactory

    @Inject
    lateinit var schedulers: AppSchedulers

    private lateinit var viewModel: AddressStepViewModel

    /**
     * Holds the view binding from onCreateView until onDestroyView; the binding getter throws
     * outside that window.
     */
    private var _binding: AddressInputBinding? = null
    private val binding: AddressInputBinding get() = _binding!!
    private lateinit var stepItemId: String
    private lateinit var subtitle: String
    private var prefillAddress: StepAnswerAddress? = null
    private var confirmClickListener: View.OnClickListener? = null

    /**
     * Must be assigned before Save is tapped; only create assigns it, so a controller rebuilt from
     * the bundle constructor alone has no listener.
     */
    lateinit var resultListener: AttachmentListener

    private val disposables = CompositeDisposable()

    constructor(bundle: Bundle) : super(bundle)

    /**
     * Storing the values in the Bundle rather than in fields lets them be read back through the
     * bundle constructor when the controller is recreated.
     */
    constructor(
        stepItemId: String,
        subtitle: String,
        address: StepAnswerAddress?
    ) : this(
        Bundle().apply {
            putString(KEY_STEP_ID, stepItemId)
            putString(KEY_SUBTITLE, subtitle)
            putParcelable(KEY_PREFILL_ADDRESS, address)
        }
    )

    /**
     * Asserts that a street is selected; it is called only after isFormValid has passed.
     */
    private fun getSelectedAddress() = StepAnswerAddress(
        binding.addressEditView.selectedStreet!!,
        binding.addressEditView.selectedHouse,
        binding.addressEditView.selectedFlat
    )

    private fun setupViews() {
        binding.addressEditView.submitSuggestion(prefillAddress)
        // Focus both toggles the editing UI and shows or hides the keyboard, keeping the two in
        // step.
        binding.addressEditView.setOnFocusChangeListener { _, isFocused ->
            binding.addressEditView.setEditingVisibility(isFocused)
            if (isFocused) {
                KeyboardUtils.show(activity)
            } else {
                KeyboardUtils.hide(activity)
            }
        }
        binding.root.setOnClickListener { dismissDialogs() }

        with(binding.textSubtitle) {
            text = subtitle
        }
        confirmClickListener = View.OnClickListener {
            // An invalid form turns on field errors and keeps the dialog open, so the listener
            // never receives a partial address.
            if (binding.addressEditView.isFormValid()) {
                resultListener.onAttachmentSelected(stepItemId, getSelectedAddress())
                router.popCurrentController()
            } else {
                binding.addressEditView.setFieldErrorEnabled(true)
            }
        }
        binding.buttonSave.setOnClickListener(confirmClickListener)
        binding.buttonCancel.setOnClickListener { router.popCurrentController() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup, savedViewState: Bundle?): View {
        // Injection must run before the ViewModelProvider below uses viewModelFactory.
        Tele2App.getAppComponent(container.context).inject(this)
        _binding = AddressInputBinding.inflate(inflater, container, false)
        // A missing argument becomes an empty string.
        stepItemId = args.getString(KEY_STEP_ID, "")
        subtitle = args.getString(KEY_SUBTITLE, "")
        prefillAddress = args.getParcelable(KEY_PREFILL_ADDRESS)
        // The factory builds the view model only if this store owner holds none yet, so later
        // calls reuse the same instance.
        viewModel = ViewModelProvider(
            ConductorViewModelStoreOwner(
                WeakReference(this)
            ),
            viewModelFactory
        )
            .get(AddressStepViewModel::class.java)
        setupViews()
        return binding.root
    }

    override fun onDestroyView(view: View) {
        super.onDestroyView(view)
        disposables.dispose()
        // Dropping the binding keeps the destroyed view hierarchy from being held by the
        // controller.
        _binding = null
    }

    companion object Factory {
        private const val KEY_STEP_ID = "key_step_id"
        private const val KEY_SUBTITLE = "key_subtitle"
        private const val KEY_PREFILL_ADDRESS = "key_prefill_address"

        /**
         * Builds the controller through the Bundle constructor and then attaches the listener,
         * which is not stored in the Bundle.
         */
        fun create(
            stepItemId: String,
            subtile: String,
            prefillAddress: StepAnswerAddress?,
            resultListener: AttachmentListener
        ): AddressStepController {
            val controller = AddressStepController(stepItemId, subtile, prefillAddress)
            controller.resultListener = resultListener
            return controller
        }
    }
}
