package app.torderia.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.Surface
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.base.BaseDialogController
import app.common.createPopAction
import app.torderia.notifications.NetSecurityNotificationsController
import app.ui.composecommon.AppTheme
import app.ui.torderia.TordeRiaMenuItem
import app.ui.torderia.NetSecurityBottomSheet
import app.ui.torderia.rememberNetSecurityBottomSheetState
import app.wiring.session.NetSecurityOverviewController
import torderia.NetSecurityDomainsController
import torderia.details.NetSecurityDetailsController
import javax.inject.Inject
import kotlinx.coroutines.launch
import lv.tele2.app.Tele2App
import lv.tele2.app.base.ConductorViewModelStoreOwner
import lv.tele2.app.common.Tele2Dialog
import lv.tele2.app.common.Tele2OrderConfirmDialog
import lv.tele2.app.entities.torderia.NetSecurityActivePlan
import lv.tele2.app.utils.AnalyticsTracker
import lv.tele2.app.utils.RouterFactory
import com.npdconcept.android.tele2.postpaid.R
import timber.log.Timber
import ui.protectionsettings.NetSecurityProtectionController
import java.lang.ref.WeakReference

class NetSecurityMainController : BaseDialogController() {

    @Inject
    lateinit var viewModelFactory: NetSecurityMainViewModelFactory

    private lateinit var viewModel: NetSecurityMainViewModel

    /**
     * An error calls onShow() before reporting. Loading calls onHide() until a cleared or error
     * state arrives.
     */
    private fun handleState(state: NetSecurityMainViewModel.CancelState) {
        when (state) {
            is NetSecurityMainViewModel.CancelStateError -> {
                onShow()
                showError(state.throwable, state.message)
            }
            is NetSecurityMainViewModel.CancelStateLoading -> onHide()
            is NetSecurityMainViewModel.CancelStateCleared -> onShow()
        }

    }

    /**
     * Only DOMAINS and NOTIFICATION_SETTINGS open a screen. Any other item is ignored.
     */
    private fun navigateToScreen(menuItem: TordeRiaMenuItem) {
        when (menuItem) {
            TordeRiaMenuItem.DOMAINS     -> router.pushController(RouterFactory.createStackedRouter(NetSecurityDomainsController()))
            TordeRiaMenuItem.NOTIFICATION_SETTINGS -> router.pushController(RouterFactory.createStackedRouter(NetSecurityNotificationsController()))
            else                                 -> Unit
        }
    }

    /**
     * Overview is opened by msisdn. Cancellation goes through a confirmation dialog before
     * anything is sent.
     */
    private fun handleActionClick(menuItem: TordeRiaMenuItem, plan: NetSecurityActivePlan) {
        when (menuItem) {
            TordeRiaMenuItem.OVERVIEW            ->
                router.pushController(RouterFactory.createStackedRouter(NetSecurityOverviewController(plan.msisdn)))
            TordeRiaMenuItem.CANCEL_SUBSCRIPTION ->
                run {
                    Timber.d("------cancel plan: ${plan.msisdn}")
                    showCancelDialog(plan.id, plan.msisdn)
                }
            else -> Unit
        }
    }

    /**
     * The three tracking helpers share category and label and differ only in the action string.
     */
    private fun trackActionMenuClick() {
        AnalyticsTracker.logEventWithLabel(
            getString(R.string.analytics_action_menu),
            getString(R.string.analytics_category_internet_security),
            getString(R.string.analytics_label_cta)
        )
    }

    private fun trackProceedToOrder() {
        AnalyticsTracker.logEventWithLabel(
            getString(R.string.analytics_proceed_to_order),
            getString(R.string.analytics_category_internet_security),
            getString(R.string.analytics_label_cta)
        )
    }

    private fun trackProtectionSettings() {
        AnalyticsTracker.logEventWithLabel(
            getString(R.string.analytics_protection_settings),
            getString(R.string.analytics_category_internet_security),
            getString(R.string.analytics_label_cta)
        )
    }

    /**
     * activity!! throws if the controller is not attached, so this must only run while an activity
     * is present.
     */
    private fun showCancelDialog(id: String, msisdn: String) {
        Tele2OrderConfirmDialog
            .OrderConfirmBuilder(activity)
            .setPositiveButtonVisible(true)
            .setTitle(getString(R.string.interenet_security_cancel_title))
            .setMessage(getString(R.string.interenet_security_cancel_description))
            .setCardColor(ContextCompat.getColor(activity!!, R.color.CoralRed))
            .setPositiveButton(getString(R.string.confirm)) { dialog ->
                onCancelConfirmed(id, msisdn, dialog)
            }
            .setNegativeButton(getString(R.string.cancel)) { dialog ->
                onCancelDismissed(dialog)
            }
            .create()
    }

    private fun onCancelDismissed(dialog: Tele2Dialog) {
    }

    /**
     * The cancel request is started before the dialog is dismissed. Progress and errors come back
     * through cancelState.
     */
    private fun onCancelConfirmed(id: String, msisdn: String, dialog: Tele2Dialog) {
        viewModel.cancelPlan(id, msisdn)
        dialog.dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup, savedViewState: Bundle?): View {
        // Injection must come before the ViewModelProvider call below, which reads
        // viewModelFactory.
        Tele2App.getAppComponent(activity)
            .inject(this)

        // The ViewModel is scoped to this controller through a store owner that holds it only by
        // weak reference.
        viewModel = ViewModelProvider(
            ConductorViewModelStoreOwner(WeakReference(this)),
            viewModelFactory
        ).get(NetSecurityMainViewModel::class.java)

        // The observer is tied to this controller's lifecycle, so cancel updates stop when that
        // lifecycle ends.
        viewModel.getCancelState().observe(this) { state -> handleState(state) }

        return ComposeView(container.context).apply {
            // The composition is disposed when the view tree's lifecycle is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    Surface {

                        val screenState = viewModel.getScreenState().collectAsState()
                        val scope = rememberCoroutineScope()

                        // The general action sheet exists only while the service is enabled
                        val actionSheetState =
                            if (screenState.value.isEnabled) rememberNetSecurityBottomSheetState() else null
                        val actionMenuState = rememberNetSecurityBottomSheetState()
                        // Remembered so the chosen plan survives recomposition between opening the
                        // menu and picking an item.
                        val currentPlan = remember { mutableStateOf<NetSecurityActivePlan?>(null) }

                        // Keyed by plan. Its contents are replaced on every search text change and
                        // kept across recompositions.
                        val plansFiltered = remember {
                            mutableStateMapOf<NetSecurityActivePlan, Boolean>()
                        }

                        if (screenState.value.isEnabled) {
                            // The non-null assertion on actionSheetState holds here because both
                            // it and this branch test isEnabled on the same screenState value
                            // within one composition.
                            NetSecurityBottomSheet(
                                scope = scope,
                                state = actionSheetState!!,
                                items = listOf(
                                    TordeRiaMenuItem.DOMAINS,
                                    TordeRiaMenuItem.NOTIFICATION_SETTINGS
                                ),
                                onClick = { item ->
                                    scope.launch {
                                        // The sheet is hidden first, inside the same coroutine,
                                        // and the next screen is pushed only after hide() returns.
                                        actionSheetState.hide()
                                        navigateToScreen(item)
                                    }
                                })
                        }

                        NetSecurityBottomSheet(
                            scope = scope,
                            state = actionMenuState,
                            items = listOf(
                                TordeRiaMenuItem.OVERVIEW,
                                TordeRiaMenuItem.CANCEL_SUBSCRIPTION
                            ),
                            onClick = { item -> currentPlan.value?.let {handleActionClick(item, it) } }
                        )

                        NetSecurityRoot(
                            onNavigateBack = createPopAction(),
                            screenState = screenState.value,
                            displayedPlans = plansFiltered,
                            onOrderClick = { plan ->
                                trackProceedToOrder()
                                router.pushController(
                                    RouterFactory.createStackedRouter(NetSecurityDetailsController(plan))
                                )
                            },
                            onSettingsClick = { plan ->
                                trackProtectionSettings()
                                router.pushController(RouterFactory.createStackedRouter(NetSecurityProtectionController(plan.msisdn)))
                            },
                            onMenuClick = {
                                trackActionMenuClick()
                                scope.launch { actionSheetState?.show() }
                            },
                            onPlanMenuClick = { plan ->
                                currentPlan.value = plan
                                Timber.d("------menu plan: ${plan.msisdn}")
                                scope.launch { actionMenuState.show() }
                                trackActionMenuClick()
                            },
                            onError = { e, message -> showError(e, message) },
                            onLoaderVisibleChange = { state -> if (state) onHide() else onShow() },
                            onSearchQueryChanged = { filter ->
                                plansFiltered.clear()
                                plansFiltered.putAll(viewModel.filterPlans(filter))
                            }
                        )
                    }
                }
            }
        }
    }
}
