/*
 * Drives the net security screen. loadActivePlans fetches overview data from the interactor, maps
 * each result kind to a ScreenState and publishes it through a StateFlow. cancelPlan reports its
 * progress as CancelState through LiveData and reloads the plans on success. Every Rx subscription
 * goes into one CompositeDisposable, which is disposed in onCleared. filterPlans reads the latest
 * screen state, so it returns entries only after an active-plan state has been loaded.
 */
package app.torderia.main

import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.runtime.toMutableStateMap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.torderia.NetSecurityInteractor
import app.language.ErrorMessageMapper
import app.rx.AppSchedulers
import disposables.CompositeDisposable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import lv.tele2.app.entities.torderia.NetSecurityActivePlan
import lv.tele2.app.entities.torderia.NetSecurityIncidentsOverall
import lv.tele2.app.entities.torderia.NetSecurityOffer
import timber.log.Timber

class NetSecurityMainViewModel(
    private val useCase: NetSecurityInteractor,
    private val schedulers: AppSchedulers,
    private val errorHandler: ErrorMessageMapper,
    private val loadOnInit: Boolean,
) : ViewModel() {

    /**
     * Starts as ScreenStateInitial, whose isEnabled is false, until the first load emits a result
     * or an error.
     */
    private val stateFlow = MutableStateFlow<ScreenState>(ScreenStateInitial)
    private val cancelLiveData = MutableLiveData<CancelState>()
    private val disposables = CompositeDisposable()

    init {
        // When this is false, nothing loads until a caller invokes loadActivePlans. The factory
        // always passes true.
        if (loadOnInit) {
            loadActivePlans()
        }
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    fun cancelPlan(planId: String, msisdn: String) {
        disposables.add(
            useCase.cancelPlan(planId = planId, msisdn = msisdn)
                .subscribeOn(schedulers.subscribeScheduler())
                .observeOn(schedulers.observeScheduler())
                .doOnSubscribe {
                    // doOnSubscribe sits below subscribeOn, so this runs on the thread that calls
                    // cancelPlan. LiveData.value may only be set on the main thread, so cancelPlan
                    // must be called there.
                    cancelLiveData.value = CancelStateLoading
                }
                .subscribe(
                    {
                        cancelLiveData.value = CancelStateCleared
                        // After a successful cancel, the plans are reloaded so the screen state
                        // matches what the interactor now reports. A failed cancel leaves the
                        // screen state unchanged.
                        loadActivePlans()
                    },
                    {
                        cancelLiveData.value = CancelStateError(it, errorHandler.toErrorMessage(it).message)
                    }
                )
        )
    }

    /**
     * Calls are not deduplicated. Each call adds its own subscription, and whichever result
     * arrives last sets the state.
     */
    fun loadActivePlans() {
        disposables.add(
            useCase.getOverviewData()
                .subscribeOn(schedulers.subscribeScheduler())
                .observeOn(schedulers.observeScheduler())
                .subscribe(
                    { overview ->
                        stateFlow.value = when (overview) {
                            is NetSecurityInteractor.OverviewResultActivePlans -> {
                                ScreenStateActivePlan(
                                    currentUserPlan = overview.userPlan,
                                    offer = overview.offer,
                                    otherUserPlans = overview.otherUserPlans,
                                    isOrderingEnabled = !overview.isOrderPending,
                                )
                            }
                            is NetSecurityInteractor.OverviewResultOffers -> ScreenStateOffers(
                                offer = overview.offer,
                                isOrderingEnabled = !overview.isOrderPending,
                                incidents = overview.incidents,
                            )
                            is NetSecurityInteractor.OverviewResultEmpty -> {
                                ScreenStateEmpty
                            }
                        }

                    },
                    {
                        Timber.d(it)
                        // An error replaces any earlier state, so filterPlans returns an empty map
                        // until a later load succeeds.
                        stateFlow.value = ScreenStateError(it, errorHandler.toErrorMessage(it).message)
                    }
                )
        )
    }

    // Maps each of the other user plans to whether it matches the query; an empty query matches all.
    fun filterPlans(query: String): SnapshotStateMap<NetSecurityActivePlan, Boolean> {
        // For example, the query "29" with msisdns "29123" and "555" yields {first → true, second
        // → false}. In any state other than ScreenStateActivePlan, an empty map comes back.
        return currentActivePlanState()?.otherUserPlans?.map { plan ->
            plan to (plan.msisdn.contains(query) || query.isEmpty())
        }?.toMutableStateMap() ?: mutableStateMapOf()
    }

    fun getCancelState(): LiveData<CancelState> = cancelLiveData

    fun getScreenState(): StateFlow<ScreenState> = stateFlow.asStateFlow()

    private fun currentActivePlanState(): ScreenStateActivePlan? {
        return getScreenState().value as? ScreenStateActivePlan
    }

    /**
     * isEnabled is fixed for each subtype, and only ScreenStateActivePlan can make it true.
     */
    sealed class ScreenState(val isEnabled: Boolean)

    object ScreenStateInitial : ScreenState(false)

    object ScreenStateEmpty : ScreenState(false)

    data class ScreenStateError(
        val throwable: Throwable,
        val message: String,
    ) : ScreenState(false)

    /**
     * This state always reports isEnabled as false, whatever isOrderingEnabled holds.
     */
    data class ScreenStateOffers(
        val offer: NetSecurityOffer,
        val isOrderingEnabled: Boolean,
        val incidents: NetSecurityIncidentsOverall,
    ) : ScreenState(isEnabled = false)

    /**
     * isEnabled requires ordering to be enabled and at least one plan, either current or other.
     * For example, ordering enabled with no current plan and an empty otherUserPlans list gives
     * false.
     */
    data class ScreenStateActivePlan(
        val currentUserPlan: NetSecurityActivePlan?,
        val offer: NetSecurityOffer?,
        val otherUserPlans: List<NetSecurityActivePlan>,
        val isOrderingEnabled: Boolean,
    ) : ScreenState(isOrderingEnabled && !(otherUserPlans.isEmpty() && currentUserPlan == null))

    /**
     * cancelPlan emits Loading when it subscribes, then either Cleared or Error.
     */
    sealed class CancelState

    object CancelStateLoading : CancelState()

    object CancelStateCleared : CancelState()

    data class CancelStateError(
        val throwable: Throwable,
        val message: String,
    ) : CancelState()
}
