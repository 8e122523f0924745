/*
 * Shows the SIM card order screen as a Compose dialog backed by SimOrderViewModel. onCreateView
 * injects dependencies, gets the view model and hosts a ComposeView. The composable collects error
 * effects, triggers loadSimInfo and renders SimCardInfoRoot from the view model state. User
 * actions open the order link for a physical SIM, push stacked controllers for eSIM ordering or
 * SIM activation, or pop this controller.
 */
package app.simcard.ordersuccess

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.ViewModelProvider
import app.base.BaseDialogController
import app.ui.composecommon.AppTheme
import kotlinx.coroutines.flow.collectLatest
import lv.tele2.app.Tele2App
import lv.tele2.app.base.ConductorViewModelStoreOwner
import lv.tele2.app.entities.sim.SimCardType
import app.simcard.ordersuccess.SimOrderViewModel.SimOrderEffect
import lv.tele2.app.ui.simcard.ESimOrderController
import lv.tele2.app.ui.simcard.SimActivationController
import lv.tele2.app.utils.ExternalIntentLauncher
import lv.tele2.app.utils.RouterFactory
import java.lang.ref.WeakReference
import javax.inject.Inject

class SimCardController : BaseDialogController() {

    @Inject
    lateinit var viewModelFactory: SimOrderViewModelFactory
    private lateinit var viewModel: SimOrderViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup, savedViewState: Bundle?): View {
        Tele2App.getAppComponent(activity).inject(this)
        // The WeakReference means the store owner does not itself keep this controller reachable.
        viewModel = ViewModelProvider(
                ConductorViewModelStoreOwner(WeakReference(this)),
                viewModelFactory
        ).get(SimOrderViewModel::class.java)

        return ComposeView(container.context).apply {
            // Disposes the composition when the hosting view tree's lifecycle is destroyed, not
            // just when the view detaches.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    composeSimCardContent()
                }
            }
        }
    }

    @Composable
    private fun composeSimCardContent() {
        // Keyed on Unit, so it starts once when the content enters composition, is not restarted
        // by recomposition, and is cancelled on disposal.
        LaunchedEffect(Unit) {
            viewModel.effects.collectLatest { sideEffect ->
                when (sideEffect) {
                    is SimOrderEffect.SideEffectError -> showError(
                        sideEffect.throwable,
                        sideEffect.message
                    )
                }
            }
            viewModel.loadSimInfo()
        }

        val simCardInfoState = viewModel.state
        // Runs on every recomposition, so onHide or onShow is called again each time, following
        // the current isLoading flag.
        if (simCardInfoState.value.isLoading) onHide() else onShow()
        SimCardInfoRoot(
            { router.popCurrentController() },
            simCardInfoState.value,
            { simCardType ->
                when (simCardType) {
                    SimCardType.SIM -> {
                        ExternalIntentLauncher.openUrl(
                            activity!!,
                            simCardInfoState.value.simOrderLink,
                            null
                        )
                    }
                    SimCardType.E_SIM -> {
                        router.pushController(RouterFactory.createStackedRouter(ESimOrderController()))
                    }
                    else -> Unit
                }
            }
        ) {
            // Trailing lambda passed as the last argument to SimCardInfoRoot.
            router.pushController(RouterFactory.createStackedRouter(SimActivationController()))
        }
    }
}
