/*
 * Drives the smart TV plans screen: loadPlans fetches active plans and offers from the manager and
 * maps them to a PlansState, while clicks on plans and add-ons become ViewEffect events for the
 * view. A plan with a binding agreement first has its binding info loaded, and the
 * ViewEffectBindingInfo it produces carries a nextAction that the view hands back to
 * onBindingInfoAction, so cancelling such a plan takes a round trip through the view. Cancellation
 * progress goes out on its own cancelState LiveData, not through screen state or effects. Every Rx
 * subscription is kept in one CompositeDisposable that is disposed in onCleared.
 */
package ui.smarttv.plansandoffers

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.language.ErrorMessageMapper
import app.mvp.BaseViewModel
import app.rx.AppSchedulers
import app.smarttv.SmartTvPlanManager
import app.smarttv.SmartTvPlanManager.PlanCancelResultWinback
import app.smarttv.SmartTvPlanManager.PlanCancelResultSuccess
import app.smarttv.SmartTvPlanManager.SmartTvResult
import disposables.CompositeDisposable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import lv.tele2.app.entities.PendingPlan
import lv.tele2.app.entities.smarttv.SmartTvActivePlan
import lv.tele2.app.entities.smarttv.SmartTvAddOn
import lv.tele2.app.entities.smarttv.SmartTvBindingInfo
import lv.tele2.app.entities.smarttv.SmartTvOffer
import lv.tele2.app.entities.smarttv.SmartTvPlanData
import lv.tele2.app.entities.smarttv.SmartTvPlanType
import smarttv.ui.ButtonConfig

class SmartTvPlansViewModel(
    private val useCase: SmartTvPlanManager,
    private val errorHandler: ErrorMessageMapper,
    private val schedulers: AppSchedulers
) : BaseViewModel<SmartTvPlansViewModel.PlansState, SmartTvPlansViewModel.ViewEffect>() {

    sealed class ViewEffect

    data class ViewEffectError(val error: Throwable, val message: String) : ViewEffect()
    /**
     * nextAction and buttonConfig are set in pairs: onPlanClick sends CANCEL with
     * CONFIRM_AND_CANCEL, while showActivePlanBinding sends null with ACKNOWLEDGE, which
     * onBindingInfoAction ignores.
     */
    data class ViewEffectBindingInfo(
        val bindingInfo: SmartTvBindingInfo,
        val nextAction: PlanAction?,
        val plan: SmartTvPlanData,
        val buttonConfig: ButtonConfig
    ) : ViewEffect()

    data class ViewEffectPlanAction(val plan: SmartTvPlanData, val action: PlanAction) :
        ViewEffect()

    data class ViewEffectCancelConfirmDialog(
        val plan: SmartTvPlanData
    ) : ViewEffect()

    // --- STATE MANAGEMENT ---
    sealed class PlansState

    object PlansStateIdle : PlansState()
    object PlansStateLoading : PlansState()

    data class PlansStateNoActiveSub(
        val offers: List<SmartTvOffer>,
        val isOrderingEnabled: Boolean
    ) : PlansState()

    data class PlansStateHasActiveSub(
        val addOns: List<SmartTvAddOn>,
        val hardwarePlans: List<SmartTvActivePlan>,
        val tvProductPlans: List<SmartTvActivePlan>,
        val offers: List<SmartTvOffer>,
        val areButtonsEnabled: Boolean,
        val isOrderPending: Boolean,
        val pendingAddOnId: PendingPlan?
    ) : PlansState() {
        companion object {
            /**
             * Splits activePlans by type. For example, plans of types HARDWARE, STANDARD and
             * TV_PRODUCT give one hardware plan and two TV product plans, and any other type lands
             * in neither list. Add-ons come only from result.addOns, and the isAddOn check keeps
             * an add-on typed plan out of tvProductPlans.
             */
            fun from(result: SmartTvResult): PlansStateHasActiveSub {
                val listOfHardware = result.activePlans
                    .filter { it.type == SmartTvPlanType.HARDWARE }

                return PlansStateHasActiveSub(
                    addOns = result.addOns,
                    hardwarePlans = listOfHardware,
                    tvProductPlans = result.activePlans.filter { (it.type == SmartTvPlanType.TV_PRODUCT || it.type == SmartTvPlanType.STANDARD) && !it.type.isAddOn },
                    offers = result.offers,
                    areButtonsEnabled = !result.isOrderPending, // Pending state disables buttons
                    isOrderPending = result.isOrderPending,
                    pendingAddOnId = result.pendingAddOnId
                )
            }
        }
    }

    override fun createInitialState(): PlansState = PlansStateLoading
    /**
     * Cancel progress is kept apart from PlansState, so a running or failed cancel leaves the
     * loaded plan lists on screen.
     */
    private val mutableCancelState = MutableLiveData<CancelState>()

    val cancelState: LiveData<CancelState>
        get() = mutableCancelState

    sealed class CancelState

    object CancelStateLoading : CancelState() // Represents the loader
    object CancelStateSuccess : CancelState() // Represents success
    data class CancelStateWinback(val activeId: String, val offer: SmartTvOffer) :
        CancelState()

    data class CancelStateError(val error: Throwable, val message: String) : CancelState()

    private val disposables = CompositeDisposable()

    /**
     * Used for plan loading and binding info failures. Cancel failures go to cancelState as
     * CancelStateError instead.
     */
    private fun handleError(e: Throwable) {
        emitEffect { ViewEffectError(e, errorHandler.toErrorMessage(e).message) }
    }

    /**
     * onLoaded runs on the observe scheduler and only on success. A failure goes to handleError,
     * so the caller's callback is skipped.
     */
    private fun loadBindingInfo(plan: SmartTvPlanData, onLoaded: (SmartTvBindingInfo) -> Unit) {
        disposables.add(
            useCase.getBindingInfo(plan)
                .subscribeOn(schedulers.subscribeScheduler())
                .observeOn(schedulers.observeScheduler())
                .subscribe(onLoaded, ::handleError)
        )
    }

    /**
     * Each call adds a new subscription without ending earlier ones, and doOnSubscribe shows the
     * loader again on every reload.
     */
    fun loadPlans() {
        disposables.add(
            // Loads SmartTvResult from the manager
            useCase.getActivePlansWithOffers()
                .subscribeOn(schedulers.subscribeScheduler())
                .observeOn(schedulers.observeScheduler())
                .doOnSubscribe { setState { PlansStateLoading } }
                .subscribe({ result ->
                    if (result.activePlans.isEmpty()) {
                        // An empty activePlans list is the only test for having no subscription,
                        // even if add-ons are present in the result.
                        setState { PlansStateNoActiveSub(
                            offers = result.offers,
                            isOrderingEnabled = !result.isOrderPending // Ordering is disabled while an order is pending
                        ) }
                    } else {
                        setState { PlansStateHasActiveSub.from(result) }
                    }
                }, ::handleError)
        )
    }

    fun onBindingInfoAction(effect: ViewEffectBindingInfo) {
        // A null nextAction, as sent for the acknowledge-only binding view, falls into else and
        // does nothing.
        when (effect.nextAction) {
            PlanAction.CANCEL -> {
                cancelPlan(effect.plan)
            }

            PlanAction.OPEN_ORDER_DETAILS -> emitEffect {
                ViewEffectPlanAction(
                    plan = effect.plan,
                    action = PlanAction.OPEN_ORDER_DETAILS
                )
            }

            else -> Unit
        }
    }

    fun cancelPlan(plan: SmartTvPlanData) {
        val planId = plan.id
        // isAddOn is read from the plan's type, so the manager receives the same id with a flag
        // telling add-on and base plan cancels apart.
        val isAddOn = plan.type.isAddOn

        // Call the use case with the ID extracted from the plan object
        disposables.add(
            useCase.cancelPlan(offerId = planId, isAddOn = isAddOn)
                .subscribeOn(schedulers.subscribeScheduler())
                .observeOn(schedulers.observeScheduler())
                .doOnSubscribe { mutableCancelState.value = CancelStateLoading }
                .subscribe({ result ->
                    when (result) {
                        is PlanCancelResultSuccess -> {
                            mutableCancelState.value = CancelStateSuccess
                        }

                        is PlanCancelResultWinback -> {
                            // The winback state keeps the id of the plan being cancelled,
                            // alongside the offer returned by the manager.
                            mutableCancelState.value = CancelStateWinback(plan.id, result.offer)
                        }
                    }
                }, { error ->
                    mutableCancelState.value =
                        CancelStateError(error, errorHandler.toErrorMessage(error).message)
                })
        )
    }

    // CLICK: Add-On clicked
    fun onAddOnClick(addOn: SmartTvAddOn, openDetails: Boolean) {
        // Converts the add-on so it can use the same plan flows. openDetails chooses between the
        // order details screen and the cancel flow in onPlanClick.
        val data = SmartTvPlanData.from(addOn)
        if (openDetails) {
            emitEffect { ViewEffectPlanAction(data, PlanAction.OPEN_ORDER_DETAILS) }
        } else {
            onPlanClick(data)
        }
    }

    fun onPlanClick(plan: SmartTvPlanData) {
        // Plans without a binding agreement go straight to the confirmation dialog
        if (!plan.isBindingAgreement) {
            emitEffect { ViewEffectCancelConfirmDialog(plan) }
            return
        }
        // Binding plans show their binding info first. The CANCEL action sent here returns through
        // onBindingInfoAction, which calls cancelPlan.
        loadBindingInfo(plan) { bindingInfo ->
            emitEffect {
                ViewEffectBindingInfo(
                    bindingInfo = bindingInfo,
                    nextAction = PlanAction.CANCEL,
                    plan = plan,
                    buttonConfig = ButtonConfig.CONFIRM_AND_CANCEL
                )
            }
        }
    }

    /**
     * Shows binding info for a plan only as information. A null nextAction means confirming the
     * view starts no follow-up action.
     */
    fun showActivePlanBinding(activePlan: SmartTvPlanData) {
        // Reuse the same loader for the binding info of the active plan
        loadBindingInfo(activePlan) {
            emitEffect {
                ViewEffectBindingInfo(
                    bindingInfo = it,
                    nextAction = null,
                    plan = activePlan,
                    buttonConfig = ButtonConfig.ACKNOWLEDGE
                )
            }
        }
    }

    override fun onCleared() {
        super.onCleared()

        // Ends every pending load and cancel subscription, so no callback updates state after the
        // ViewModel is cleared.
        disposables.dispose()
    }
}
