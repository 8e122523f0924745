/*
 * Shows one internet security offer in a dialog, lets the user accept the required agreements and
 * place the order, then replaces the content with a success view. The offer travels in the
 * controller's argument bundle. onCreateView injects dependencies, gets the view model, inflates
 * the binding and wires the views in setupUi, which ends by observing order state. Order states
 * from the view model drive the screen: loading calls onHide, an error shows a message, and
 * success hides the content and the nav menu and shows the success view. Leaving the success view,
 * by its button or by back, restores the nav menu, pops main-screen controllers and sets a fresh
 * main screen as root.
 */
package torderia.details

import android.graphics.Paint.STRIKE_THRU_TEXT_FLAG
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.CompoundButton
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import app.base.BaseDialogController
import app.binding.NetSecurityDetailsBinding
import app.events.NavMenuVisibilityEvent
import app.torderia.main.NetSecurityMainController
import app.ui.composecommon.AppTheme
import app.ui.composecommon.OrderSuccessLayout
import com.npdconcept.android.tele2.postpaid.R
import java.lang.ref.WeakReference
import javax.inject.Inject
import lv.tele2.app.Tele2App
import lv.tele2.app.base.ConductorViewModelStoreOwner
import lv.tele2.app.entities.torderia.NetSecurityOffer
import lv.tele2.app.utils.AnalyticsTracker
import lv.tele2.app.utils.EventBus
import lv.tele2.app.utils.RouterFactory

class NetSecurityDetailsController(bundle: Bundle) : BaseDialogController(bundle) {

    companion object {
        private const val KEY_OFFER = "key_offer"
    }

    @Inject
    lateinit var rxRelay: EventBus

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private lateinit var viewModel: NetSecurityDetailsViewModel
    private var _binding: NetSecurityDetailsBinding? = null
    /**
     * Valid only between inflation in onCreateView and onDestroyView; outside that window the !!
     * throws.
     */
    private val binding: NetSecurityDetailsBinding
        get() = _binding!!

    /**
     * Read from args on first use; the !! throws if the bundle has no KEY_OFFER entry, which the
     * secondary constructor always provides.
     */
    private val offer: NetSecurityOffer
            by lazy { args.getParcelable(KEY_OFFER)!! }

    /**
     * Puts the offer into the bundle so the primary Bundle constructor can rebuild the controller
     * with the same argument.
     */
    constructor(offer: NetSecurityOffer) : this(Bundle().apply {
        putParcelable(KEY_OFFER, offer)
    })

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup, savedViewState: Bundle?): View {
        // Must run first, because viewModelFactory and rxRelay are lateinit and are used
        // immediately afterwards.
        Tele2App.getAppComponent(activity).inject(this)
        viewModel = ViewModelProvider(ConductorViewModelStoreOwner(WeakReference(this)), viewModelFactory).get(NetSecurityDetailsViewModel::class.java)

        // When the soft keyboard opens, the window pans instead of resizing.
        activity!!.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        _binding = NetSecurityDetailsBinding.inflate(inflater, container, false)
        setupUi()
        return binding.root
    }

    override fun onDestroyView(view: View) {
        super.onDestroyView(view)
        // Drops the view reference once the view is destroyed, so any later binding access throws
        // instead of touching a dead view.
        _binding = null
    }

    private fun setupUi() {
        binding.msisdn.text = viewModel.getFormattedMsisdn()

        bindOffer(offer)

        // Disposes the composition when the view detaches, so the success layout is not left
        // running.
        binding.viewSuccess.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
        binding.viewSuccess.setContent {
            AppTheme {
                // The confirm button shows the nav menu again, removes main-screen controllers
                // from the backstack, then roots a new main screen, just as handleBack does.
                OrderSuccessLayout(
                    title = stringResource(R.string.interenet_security_order_success_title),
                    subtitle = stringResource(R.string.interenet_security_order_success_description),
                    buttonText = stringResource(R.string.ok),
                    onConfirmClick = {
                        rxRelay.accept(NavMenuVisibilityEvent(true))
                        removeSuccessScreens()
                        router.setRoot(RouterFactory.createStackedRouter(NetSecurityMainController()))
                    }
                )
            }
        }

        observeState()
    }

    private fun removeSuccessScreens() {
        // Selects every backstack entry holding a NetSecurityMainController and pops each one. For
        // example, a backstack of [Main, Details] pops Main and leaves Details.
        val controllerToRemove = router.backstack
            .filter {
                it.controller is NetSecurityMainController
            }.map {
                it.controller
            }

        controllerToRemove.forEach { c ->
            router.popController(c)
        }
    }

    private fun onStateChanged(state: NetSecurityDetailsViewModel.OrderState) {
        val isLoading = state is NetSecurityDetailsViewModel.OrderStateLoading
        // Both error and success call onShow; only loading calls onHide.
        if (!isLoading) {
            onShow()
        }

        when(state) {
            is NetSecurityDetailsViewModel.OrderStateError -> {
                showError(state.throwable, state.message)
            }
            is NetSecurityDetailsViewModel.OrderStateLoading -> {
                onHide()
            }
            is NetSecurityDetailsViewModel.OrderStateOrderOfferSuccess -> {
                // Hiding the content and showing viewSuccess also switches handleBack into its
                // success branch, which checks viewSuccess visibility.
                binding.containerContent.isVisible = false
                rxRelay.accept(NavMenuVisibilityEvent(false))
                binding.toolbar.title = ""
                binding.viewSuccess.isVisible = true

                AnalyticsTracker.logEventWithLabel(
                    getString(R.string.analytics_screen_view),
                    getString(R.string.analytics_category_internet_security),
                    getString(R.string.analytics_label_success_message),
                )

            }
        }
    }

    private fun updateSubmitButton() {
        // If the offer has no extra agreement, that switch is hidden and only switchAgreement must
        // be checked; otherwise both must be. This runs only on switch changes, so the button's
        // starting state comes from the layout.
        binding.buttonOrder.isEnabled = (!binding.switchAdditionalAgreement.isVisible || binding.switchAdditionalAgreement.isChecked) && binding.switchAgreement.isChecked
    }

    private fun bindOffer(offer: NetSecurityOffer) {
        val sb = getString(R.string.internet_security_agreement_description)
        // The agreement text is parsed as HTML, and LinkMovementMethod makes any links in it
        // clickable.
        binding.textAgreement.text = Html.fromHtml("<html>$sb</html>")
        binding.textAgreement.movementMethod = LinkMovementMethod.getInstance()

        binding.textDescription.text = offer.description
        binding.textTitle.text = offer.title
        binding.textPrice.text = offer.priceText
        // The strike-through is always applied; the view is simply hidden when the discount text
        // is empty.
        binding.textDiscountedPrice.visibility = if (offer.discountPriceText.isNotEmpty()) View.VISIBLE else View.GONE
        binding.textDiscountedPrice.paintFlags = binding.textDiscountedPrice.paintFlags or STRIKE_THRU_TEXT_FLAG
        binding.textDiscountedPrice.text = offer.discountPriceText
        val onAgreementCheckChangedListener = CompoundButton.OnCheckedChangeListener { _, _ ->
            updateSubmitButton()
        }
        // One listener on both switches, so toggling either re-checks the order button.
        binding.switchAgreement.setOnCheckedChangeListener(onAgreementCheckChangedListener)
        binding.switchAdditionalAgreement.setOnCheckedChangeListener(onAgreementCheckChangedListener)

        binding.buttonOrder.setOnClickListener {
            // Each tap starts a new order request.
            viewModel.placeOrder(offer.id)
        }

        // An empty agreement hides the label, text, divider and switch together; once the switch
        // is hidden, updateSubmitButton ignores it.
        val hasAgreement = offer.agreement.isNotEmpty()
        binding.textAdditionalAgreement.text = offer.agreement
        binding.textAdditionalAgreementLabel.isVisible = hasAgreement
        binding.textAdditionalAgreement.isVisible = hasAgreement
        binding.dividerAgreement.isVisible = hasAgreement
        binding.switchAdditionalAgreement.isVisible = hasAgreement
    }

    private fun observeState() {
        // Observed with this controller as lifecycle owner; every state is handled in
        // onStateChanged.
        viewModel.getOrderStateLiveData().observe(this) { state -> onStateChanged(state) }
        binding.buttonBack.setOnClickListener { router.popCurrentController() }
        // Swallows clicks on the content area
        binding.containerContent.setOnClickListener { }
    }

    override fun handleBack(): Boolean {
        // On the success view, back returns true to consume the event and resets to the main
        // screen; otherwise the default handling runs.
        return if (binding.viewSuccess.isVisible) {
            removeSuccessScreens()
            router.setRoot(RouterFactory.createStackedRouter(NetSecurityMainController()))
            rxRelay.accept(NavMenuVisibilityEvent(true))
            true
        } else super.handleBack()
    }
}
