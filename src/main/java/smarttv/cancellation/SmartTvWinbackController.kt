/*
 * Shows a winback offer to a user who is about to cancel a Smart TV plan, and runs the
 * cancellation through a view model. The plan id and the offer travel in the argument bundle, so
 * the controller can be rebuilt from its arguments. The view model's state is observed from
 * composition and turned into show or hide calls, an error display, or navigation to the cancelled
 * screen. Ordering opens the offer's details on top of this screen, while cancelling passes the
 * stored plan id to cancelPlan.
 */
package smarttv.cancellation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.base.BaseDialogController
import app.ui.composecommon.AppTheme
import app.wiring.config.SmartTvDetailsController
import lv.tele2.app.Tele2App
import lv.tele2.app.base.ConductorViewModelStoreOwner
import lv.tele2.app.entities.smarttv.SmartTvOffer
import lv.tele2.app.entities.smarttv.SmartTvPlanData
import lv.tele2.app.utils.RouterFactory
import java.lang.ref.WeakReference
import javax.inject.Inject

class SmartTvWinbackController(bundle: Bundle) : BaseDialogController(bundle) {

    // Winback page for Smart TV plan cancellation

    @Inject
    lateinit var viewModelFactory: CancelPlanViewModelFactory

    private lateinit var viewModel: CancelPlanViewModel

    /**
     * The offer is read lazily from the arguments. The non-null assertion throws if the bundle has
     * no offer, so the secondary constructor is the way to build this controller.
     */
    private val offer: SmartTvOffer by lazy { args.getParcelable<SmartTvOffer>(KEY_OFFER)!! }

    private val planId: String by lazy { args.getString(KEY_PLAN_ID, "") }

    constructor(planId: String, offer: SmartTvOffer) : this(Bundle().apply {
        putString(KEY_PLAN_ID, planId)
        putParcelable(KEY_OFFER, offer)
    })

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup, bundle: Bundle?): View {
        Tele2App.getAppComponent(activity).inject(this)

        // ViewModelProvider returns the instance already held in the owner's store for this class,
        // and uses the injected factory only when none exists yet.
        viewModel = ViewModelProvider(ConductorViewModelStoreOwner(WeakReference(this)), viewModelFactory)
                .get(CancelPlanViewModel::class.java)

        return ComposeView(activity!!).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    val lifecycleOwner = LocalLifecycleOwner.current
                    // Keyed on the lifecycle owner, the effect registers one observer and removes
                    // it on dispose, so a change of owner does not leave duplicate observers.
                    DisposableEffect(lifecycleOwner) {
                        val observer = Observer<CancelPlanViewModel.CancelState> {
                            processCancelState(it)
                        }
                        viewModel.getState().observe(lifecycleOwner, observer)
                        onDispose { viewModel.getState().removeObserver(observer) }
                    }

                    WinbackRootLayout(
                            offer = offer,
                            router = router,
                            onOrderClick = { handlePlanData(SmartTvPlanData.from(offer)) },
                            onCancelPlanClick = { viewModel.cancelPlan(planId) }
                    )
                }
            }
        }
    }

    private fun processCancelState(cancelState: CancelPlanViewModel.CancelState) {
        // For a Loading state, onShow is skipped, no branch matches and onHide runs last. An error
        // calls onShow and then showError. Idle calls onShow and then replaces the stack with the
        // cancelled screen.
        val isLoading = cancelState is CancelPlanViewModel.Loading

        if (!isLoading) {
            onShow()
        }

        when (cancelState) {
            is CancelPlanViewModel.Idle -> router.setRoot(RouterFactory.createStackedRouter(SmartTvCancelledController()))
            is CancelPlanViewModel.CancelStateError -> showError(cancelState.error, cancelState.message)
            else -> Unit
        }

        if (isLoading) {
            onHide()
        }
    }

    private fun handlePlanData(data: SmartTvPlanData) {
        // Pushing keeps this winback screen beneath the details screen, whereas cancelling uses
        // setRoot instead.
        router.pushController(RouterFactory.createStackedRouter(SmartTvDetailsController(data)))
    }

    companion object {
        /**
         * These keys are shared by the secondary constructor and the lazy reads, so both sides
         * always use the same bundle entries.
         */
        private const val KEY_PLAN_ID = "key_plan_id"
        private const val KEY_OFFER = "key_offer"
    }
}
