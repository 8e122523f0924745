/*
 * Shows the smart TV plans and offers screen as a Compose view inside a dialog controller and
 * routes user input to SmartTvPlansViewModel. onCreateView injects dependencies, gets the view
 * model, subscribes to its cancel-state LiveData and its effects flow, and only then asks it to
 * load plans before returning the Compose host. The composables read the view model's plans state
 * to pick a layout and send clicks back to the view model. The view model answers with effects
 * that this controller turns into dialogs, cancel confirmations or pushed detail controllers.
 * Cancellation outcomes arrive separately through handleState.
 */
package ui.smarttv.plansandoffers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.base.BaseDialogController
import app.ui.composecommon.AppTheme
import app.ui.composecommon.AppToolbar
import app.wiring.config.SmartTvDetailsController
import com.npdconcept.android.tele2.postpaid.R
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import lv.tele2.app.Tele2App
import lv.tele2.app.base.ConductorViewModelStoreOwner
import lv.tele2.app.common.Tele2Dialog
import lv.tele2.app.common.Tele2OrderConfirmDialog
import lv.tele2.app.entities.smarttv.SmartTvActivePlan
import lv.tele2.app.entities.smarttv.SmartTvAddOn
import lv.tele2.app.entities.smarttv.SmartTvOffer
import lv.tele2.app.entities.smarttv.SmartTvPlanData
import lv.tele2.app.entities.smarttv.SmartTvPlanType
import lv.tele2.app.utils.RouterFactory
import org.joda.time.DateTime
import smarttv.cancellation.SmartTvCancelledController
import smarttv.cancellation.SmartTvWinbackController
import smarttv.ui.SmartTvOrderDialog
import java.lang.ref.WeakReference
import javax.inject.Inject

class SmartTvController : BaseDialogController() {

    /**
     * Filled by the inject call in onCreateView; reading it earlier throws because it is lateinit.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Assigned in onCreateView, so RootView and the click handlers depend on onCreateView having
     * run first.
     */
    private lateinit var viewModel: SmartTvPlansViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup,
        savedViewState: Bundle?
    ): View {
        // Injection must come before the view model is built, since the factory below is one of
        // the injected fields.
        Tele2App
            .getAppComponent(activity)
            .inject(this)

        // The view model is looked up through a store owner wrapping this controller, and the
        // injected factory supplies the SmartTvPlansViewModel instance.
        viewModel = ConductorViewModelStoreOwner(WeakReference(this))
            .let { ViewModelProvider(it, viewModelFactory)[SmartTvPlansViewModel::class.java] }
        viewModel.apply {
                // Cancel outcomes come from LiveData observed with this controller as the
                // lifecycle owner; every outcome goes to handleState.
                cancelState.observe(this@SmartTvController, ::handleState)
                lifecycleScope.launch {
                    // onShow runs before every effect, whatever its type. collectLatest drops an
                    // earlier effect's handling if a newer effect arrives while that handling is
                    // still suspended.
                    effects.collectLatest { effect ->
                        onShow()
                        when (effect) {
                            is SmartTvPlansViewModel.ViewEffectError -> showError(
                                effect.error,
                                effect.message
                            )

                            is SmartTvPlansViewModel.ViewEffectPlanAction -> {
                                // Both actions carry the plan. CANCEL only opens the confirmation
                                // dialog, and nothing is cancelled until the user confirms.
                                when (effect.action) {
                                    PlanAction.CANCEL -> confirmCancel(effect.plan)
                                    PlanAction.OPEN_ORDER_DETAILS -> openOrderDetails(effect.plan)
                                }
                            }
                            is SmartTvPlansViewModel.ViewEffectBindingInfo -> {
                                // The dialog's callback hands the same effect back to the view
                                // model. activity!! throws if the controller has no activity when
                                // the effect arrives.
                                SmartTvOrderDialog.create(
                                    activity!!,
                                    effect.bindingInfo,
                                    effect.buttonConfig,
                                ) { onBindingInfoAction(effect = effect) }.show()
                            }
                            is SmartTvPlansViewModel.ViewEffectCancelConfirmDialog -> confirmCancel(effect.plan)
                        }
                    }
                }
                // Called after both subscriptions are set up in this block.
                loadPlans()
            }

        return ComposeView(activity!!).apply {
            // The composition is disposed when the view leaves the window or is released from a
            // pooling container, so it does not outlive the controller's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
            setContent { AppTheme { RootView() } }
        }
    }

    @Composable
    fun RootView() {
        // The content slot reads viewModel.state as Compose state, so a new plans state recomposes
        // ContentByState.
        Scaffold(
            topBar = {
                AppToolbar(
                    title = stringResource(R.string.btn_tv_offers),
                    router = router,
                )
            },
            content = {
                val state by viewModel.state
                ContentByState(plansState = state)
            }
        )
    }

    private fun handleState(state: SmartTvPlansViewModel.CancelState) {
        // Every outcome except loading calls onShow first. Loading calls only onHide.
        if (state !is SmartTvPlansViewModel.CancelStateLoading) onShow()
        when (state) {
            is SmartTvPlansViewModel.CancelStateError -> showError(
                state.error,
                state.message
            )
            is SmartTvPlansViewModel.CancelStateLoading -> onHide()
            is SmartTvPlansViewModel.CancelStateSuccess -> {
                // A successful cancel pushes the cancelled screen in its own stacked router, and
                // the winback case below does the same with the active id and offer from the
                // state.
                router.pushController(RouterFactory.createStackedRouter(SmartTvCancelledController()))
            }
            is SmartTvPlansViewModel.CancelStateWinback -> {
                router.pushController(
                    RouterFactory.createStackedRouter(
                        SmartTvWinbackController(
                            state.activeId,
                            state.offer
                        )
                    )
                )
            }
        }
    }

    /**
     * Used for the OPEN_ORDER_DETAILS effect and for offer clicks in both layouts, each time
     * pushing a fresh details controller.
     */
    private fun openOrderDetails(data: SmartTvPlanData) {
        router.pushController(RouterFactory.createStackedRouter(SmartTvDetailsController(data)))
    }

    private fun confirmCancel(data: SmartTvPlanData) {
        // The confirm button calls onConfirmCancel and the cancel button calls onDismissCancel,
        // both with the dialog instance the builder passes in.
        Tele2OrderConfirmDialog.OrderConfirmBuilder(activity)
            .setPositiveButtonVisible(true)
            .setTitle(getString(R.string.go3_cancel_title))
            .setMessage(getString(R.string.go3_cancel_description))
            .setCardColor(ContextCompat.getColor(activity!!, R.color.CoralRed))
            .setPositiveButton(getString(R.string.confirm)) { onConfirmCancel(data, it) }
            .setNegativeButton(getString(R.string.cancel)) { onDismissCancel(it) }
            .create()
    }

    private fun onConfirmCancel(data: SmartTvPlanData, dialog: Tele2Dialog) {
        // The cancel request goes out before the dialog is dismissed. Its outcome comes back later
        // through cancelState and handleState.
        viewModel.cancelPlan(data)
        dialog.dismiss()
    }

    private fun onDismissCancel(dialog: Tele2Dialog) {}

    @Composable
    fun ContentByState(plansState: SmartTvPlansViewModel.PlansState) {
        val showLayout = plansState !is SmartTvPlansViewModel.PlansStateLoading
        if (showLayout) onShow()
        when (plansState) {
            is SmartTvPlansViewModel.PlansStateLoading -> {
                showLoading()
                EmptyLayout()
            }
            is SmartTvPlansViewModel.PlansStateHasActiveSub -> {
                // Offer clicks open details directly, while active-plan, plan and add-on clicks go
                // to the view model. For add-ons, the toggle flag is passed as openDetails.
                TabsLayout(
                    state = plansState,
                    onAllOffersClick = { data ->
                        openOrderDetails(SmartTvPlanData.from(data))
                    },
                    onActivePlanClick = {
                        viewModel.showActivePlanBinding(SmartTvPlanData.from(it))
                    },
                    onPlanClick = { plan ->
                        viewModel.onPlanClick(plan = plan)
                    },
                    onToggleAddOn = { item, toggled ->
                        viewModel.onAddOnClick(addOn = item, openDetails = toggled)
                    }
                )
            }
            is SmartTvPlansViewModel.PlansStateNoActiveSub -> {
                // Without an active subscription only offers are shown, and the ordering flag from
                // the state is handed to the layout.
                OffersLayout(
                    items = plansState.offers,
                    isOrderingEnabled = plansState.isOrderingEnabled,
                    onOfferClick = { data ->
                        openOrderDetails(SmartTvPlanData.from(data))
                    }
                )
            }
            // Idle shows the same empty layout as loading but calls neither showLoading nor
            // onShow.
            SmartTvPlansViewModel.PlansStateIdle -> EmptyLayout()
        }
    }

    // Sample data for previews
    companion object {
        /**
         * Fixed values used only by composable previews.
         */
        val previewOffer = SmartTvOffer(
            id = "",
            title = "Title",
            description = "SOme description\n\nLine1\n\nLine2V",
            priceText = "",
            discountPriceText = "",
            hasDiscount = false,
            category = "",
            isAddOn = false,
        )
        val previewActivePlan = SmartTvActivePlan(
            title = "Plan",
            id = "123",
            contractEndDateText = "Contract end date 01.01.2023",
            contractEndDate = DateTime(2023, 1, 1, 0, 0),
            discountedPriceText = "19.00",
            priceText = "2,99 €",
            type = SmartTvPlanType.STANDARD,
            isBindingAgreement = true,
            isDiscounted = false,
            isCancellingAllowed = true,
        )

        /**
         * Arguments are positional, so they must keep the constructor's parameter order.
         */
        val previewAddOn = SmartTvAddOn(
            "123",
            "AddOn with a very long title that takes at least 2 lines",
            "19.00",
            "2,99 €",
            true,
            null,
            true,
            null,
        )
    }
}
