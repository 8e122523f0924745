/*
 * Shows the details of one smart TV plan as a dialog and lets the user order it. onCreateView
 * injects dependencies, builds the view model and inflates the layout, then setupUi hands the plan
 * to the view model and observes two streams. bindingState drives renderState, which fills in the
 * offer through bindOfferDetails. events drives handleEvent, which shows the Compose success view
 * once an order finishes. The order button stays enabled only while the agreement switches and,
 * when shown, the email field pass updateConfirmButtonState. The binding exists only between
 * onCreateView and onDestroyView.
 */
package app.wiring.config

import android.graphics.Paint
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import app.binding.SmartTvDetailsBinding
import app.base.BaseDialogController
import app.events.NavMenuVisibilityEvent
import app.ui.composecommon.AppTheme
import app.ui.composecommon.OrderSuccessLayout
import app.validation.EmailValidator
import lv.tele2.app.Tele2App
import lv.tele2.app.base.ConductorViewModelStoreOwner
import lv.tele2.app.entities.smarttv.SmartTvBindingInfo
import lv.tele2.app.entities.smarttv.SmartTvOfferDetails
import lv.tele2.app.entities.smarttv.SmartTvPlanData
import lv.tele2.app.entities.smarttv.isNullOrEmpty
import lv.tele2.app.utils.EventBus
import lv.tele2.app.utils.RouterFactory
import smarttv.ui.SmartTvOrderDialog
import smarttv.ui.ButtonConfig
import ui.smarttv.plansandoffers.SmartTvController
import com.npdconcept.android.tele2.postpaid.R
import java.lang.ref.WeakReference
import javax.inject.Inject

class SmartTvDetailsController(bundle: Bundle) : BaseDialogController(bundle) {

    /**
     * Only the plan is put into the bundle, so offerCategory reads null unless the bundle was
     * built elsewhere with that key.
     */
    constructor(offerData: SmartTvPlanData) : this(Bundle().apply {
        putParcelable(KEY_OFFER_DATA, offerData)
    })

    private val emailValidator = EmailValidator()

    /**
     * Lazy, so the bundle is read on first use; the !! throws if the plan key is absent.
     */
    private val planData by lazy { args.getParcelable<SmartTvPlanData>(KEY_OFFER_DATA)!! }
    private val offerCategory by lazy { args.getString(KEY_OFFER_CATEGORY) }

    @Inject
    lateinit var rxRelay: EventBus

    /**
     * Non-null only between onCreateView and onDestroyView; getBinding throws outside that window.
     */
    private var binding: SmartTvDetailsBinding? = null
    @Inject
    lateinit var viewModelFactory: SmartTvViewModelFactory
    private lateinit var viewModel: SmartTvViewModel

    private fun getBinding(): SmartTvDetailsBinding {
        return binding!!
    }

    /**
     * Three conditions must all hold: the additional switch is hidden or checked, the default
     * switch is checked, and the email input is hidden or passes matches2. Example: no additional
     * agreement, default checked, email input visible with text that fails matches2, so the button
     * is disabled.
     */
    private fun updateConfirmButtonState() {
        getBinding().apply {
            buttonOrder.isEnabled =
                (switchAdditionalAgreement.visibility != View.VISIBLE || switchAdditionalAgreement.isChecked)
                        && (switchDefaultAgreement.isChecked &&
                        (
                                containerEmailInput.visibility != View.VISIBLE ||
                                        emailValidator.matches2(editTextEmail.getText().toString())
                                )
                        )
        }
    }

    private fun setupUi() {
        getBinding().apply {
            // Disposes the composition when the view tree's lifecycle is destroyed, so it does not
            // outlive the inflated view.
            viewSuccess.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            viewSuccess.setContent {
                AppTheme {
                    // The success button does the same as back on the success screen: it shows the
                    // nav menu again, drops SmartTvController entries and installs a fresh
                    // SmartTvController root.
                    OrderSuccessLayout(
                        title = stringResource(R.string.go3_order_success_title),
                        subtitle = stringResource(R.string.go3_order_success_description),
                        buttonText = stringResource(R.string.go3_order_success_btn),
                        onConfirmClick = {
                            rxRelay.accept(NavMenuVisibilityEvent(true))
                            removeSuccessScreens()
                            router.setRoot(RouterFactory.createStackedRouter(SmartTvController()))
                        }
                    )
                }
            }

            // The plan is bound before the observers are attached, and both observers use this
            // controller as lifecycle owner.
            viewModel.bindPlan(planData, offerCategory)
            viewModel.bindingState.observe(this@SmartTvDetailsController) { l ->
                renderState(l)
            }
            viewModel.events.observe(this@SmartTvDetailsController) { l ->
                handleEvent(l)
            }

            buttonBack.setOnClickListener { onNavigateBackClick() }
            containerContent.setOnClickListener { onCloseClick() }
        }
    }

    private fun onNavigateBackClick() {
        router.popCurrentController()
    }

    private fun onCloseClick() {
        dismissDialogs()
    }

    /**
     * Reveals only the one container that matches the type; other types return with nothing
     * changed. Nothing here hides a container again, so one shown by an earlier bind stays
     * visible.
     */
    private fun showContactDetails(contactType: SmartTvOfferDetails.ContactDisplayType, contact: String?) {
        getBinding().apply {
            when(contactType) {
                SmartTvOfferDetails.ContactDisplayType.EMAIL_HARDCODED -> {
                    containerEmailDisplay.visibility = View.VISIBLE
                    textEmail.text = contact
                }
                SmartTvOfferDetails.ContactDisplayType.EMAIL_INPUT -> {
                    containerEmailInput.visibility = View.VISIBLE
                    editTextEmail.setText(contact)
                }
                SmartTvOfferDetails.ContactDisplayType.PHONE_HARDCODED -> {
                    containerNumberDisplay.visibility = View.VISIBLE
                    textPhoneNumber.text = contact
                }
                else -> return
            }
        }
    }

    private fun bindOfferDetails(data: SmartTvOfferDetails) {
        getBinding().apply {
            // The resource text is wrapped in html tags and parsed, and LinkMovementMethod makes
            // its links tappable.
            textDefaultAgreement.setText(Html.fromHtml("<html>" + getString(R.string.go3_order_general_terms_and_condition) + "</html>"))
            textDefaultAgreement.setMovementMethod(LinkMovementMethod.getInstance())

            textDescription.text = data.description
            textTitle.text = data.title

            textPrice.text = data.priceText
            // The old price shows only when the discount text is non-empty. The strike-through
            // flag is OR-ed in, so existing paint flags are kept across repeated binds.
            textDiscountedPrice.visibility =
                if (data.discountPriceText.length > 0) View.VISIBLE else View.GONE
            textDiscountedPrice.setPaintFlags(textDiscountedPrice.getPaintFlags() or Paint.STRIKE_THRU_TEXT_FLAG)
            textDiscountedPrice.text = data.discountPriceText

            textEmail.text = data.displayContact

            // Label, text, switch and divider share one visibility. A hidden switch does not block
            // the order button.
            val isAddAgreementVisible = data.additionalAgreement.length > 0
            val additionalAgreementVisibility = if (isAddAgreementVisible) View.VISIBLE else View.GONE
            textAdditionalAgreementLabel.setVisibility(additionalAgreementVisibility)
            textAdditionalAgreement.setVisibility(additionalAgreementVisibility)
            switchAdditionalAgreement.visibility = additionalAgreementVisibility
            textAdditionalAgreement.text = data.additionalAgreement
            divider2.setVisibility(
                if (isAddAgreementVisible) View.VISIBLE else View.GONE
            )

            val switchListener = CompoundButton.OnCheckedChangeListener { _, _ ->
                updateConfirmButtonState()
            }
            switchAdditionalAgreement.setOnCheckedChangeListener(switchListener)
            switchDefaultAgreement.setOnCheckedChangeListener(switchListener)

            // The watcher gets this binding and the controller so it can store the email and
            // recompute the button.
            editTextEmail.addTextChangedListener(EmailTextWatcher(this, this@SmartTvDetailsController))

            buttonOrder.setOnClickListener { onBindClick() }

            // Runs after the watcher is attached. For EMAIL_INPUT the container is made visible
            // before setText, so the watcher stores a non-empty contact as orderEmail and rechecks
            // the button.
            showContactDetails(data.contactType, data.displayContact)
        }
    }

    /**
     * When binding info exists, the user must confirm it in a dialog first, and toggleOffer runs
     * from its callback; otherwise the offer is toggled at once.
     */
    private fun onBindClick() {
        if (viewModel.bindingInfo.isNullOrEmpty().not()) {
            val bindingInfo = viewModel.bindingInfo
            showConfirmDialog(bindingInfo!!)
        } else {
            viewModel.toggleOffer(
                planData.id,
                planData.isAddOn,
            )
        }
    }

    /**
     * filter and map build a new list before any pop, so popping does not change the list being
     * iterated. Every SmartTvController in the backstack is popped.
     */
    private fun removeSuccessScreens() {
        router.backstack
            .filter { it.controller is SmartTvController }
            .map { it.controller }
            .forEach { router.popController(it) }
    }

    /**
     * Loading hides the content and calls onHide. Error and success states call onShow and then
     * show the error or bind the details; any other state only updates content visibility.
     */
    private fun renderState(state: DetailsState) {
        val isLoading = state is DetailsStateLoading
        getBinding().containerContent.isVisible = !isLoading

        if (isLoading) {
            onHide()
        } else if (state is DetailsStateError) {
            onShow()
            showError(state.error, state.message)
        } else if (state is DetailsStateSuccess) {
            onShow()
            bindOfferDetails(state.details)
        }
    }

    /**
     * Any state other than loading calls onShow first. OrderStateEmpty is the finished order: it
     * hides the content, nav menu and toolbar title and reveals the success view.
     */
    private fun handleEvent(state: OrderState) {
        val isLoading = state is OrderStateLoading
        if (!isLoading) {
            onShow()
        }
        if (state is OrderStateError) {
            showError(state.error, state.message)
        } else if (isLoading) {
            onHide()
        } else if (state is OrderStateEmpty) {
            getBinding().containerContent.isVisible = false
            rxRelay.accept(NavMenuVisibilityEvent(false))
            getBinding().toolbar.setTitle("")

            getBinding().viewSuccess.isVisible = true
        }
    }

    private fun showConfirmDialog(bindingInfo: SmartTvBindingInfo) {
        SmartTvOrderDialog.create(
            activity!!,
            bindingInfo,
            ButtonConfig.CONFIRM_AND_CANCEL
        ) {
            viewModel.toggleOffer(
                planData.id,
                planData.isAddOn,
            )
        }.show()
    }

    /**
     * While the success view is visible, back leaves the flow like the success button and consumes
     * the event by returning true.
     */
    override fun handleBack(): Boolean {
        return if (getBinding().viewSuccess.isVisible) {
            removeSuccessScreens()
            router.setRoot(RouterFactory.createStackedRouter(SmartTvController()))
            rxRelay.accept(NavMenuVisibilityEvent(true))
            true
        } else {
            super.handleBack()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup,
        savedViewState: Bundle?
    ): View {
        // Injection must run first because viewModelFactory and rxRelay are lateinit.
        Tele2App.getAppComponent(activity).inject(this)

        // The store owner holds the controller only through a weak reference.
        viewModel = ViewModelProvider(ConductorViewModelStoreOwner(WeakReference(this)), viewModelFactory).get(
            SmartTvViewModel::class.java)

        // setupUi needs both binding and viewModel, so it runs after both are assigned.
        binding = SmartTvDetailsBinding.inflate(inflater, container, /* attachToParent = */ false)
        setupUi()
        return getBinding().root
    }

    override fun onDestroyView(view: View) {
        super.onDestroyView(view)
        binding = null;
    }

    /**
     * Declared inner so it can reach the outer controller's viewModel.
     */
    inner class EmailTextWatcher(private val binding: SmartTvDetailsBinding, private val controller: SmartTvDetailsController): TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        /**
         * Empty text is not stored as orderEmail, so the view model keeps the last non-empty email.
         * The button state is still recomputed.
         */
        override fun afterTextChanged(s: Editable?) {
            binding.apply {
                // Changes are ignored while the email input is hidden, as with the EMAIL_HARDCODED
                // and PHONE_HARDCODED types.
                if (containerEmailInput.visibility == View.VISIBLE) {
                    if(!s.isNullOrEmpty()) {
                        viewModel.orderEmail = s.toString()
                    }
                    controller.updateConfirmButtonState()
                }
            }
        }
    }

    companion object {
        /**
         * Keys for the controller's argument bundle.
         */
        private const val KEY_OFFER_DATA = "key_offer_data"
        private const val KEY_OFFER_CATEGORY = "key_offer_category"
    }
}
