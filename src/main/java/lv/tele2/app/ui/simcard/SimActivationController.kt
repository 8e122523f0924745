/*
 * Builds a Compose screen inside a Conductor dialog controller. The view model comes from a
 * ViewModelProvider over a ConductorViewModelStoreOwner holding this controller weakly, and the
 * injected factory creates it. The screen reads the view model's state and collects its one-time
 * effects. The typed code lives in local Compose state and goes to submitCode only from the
 * button; an Idle effect closes the screen, and a ViewEffectError shows its message.
 */
package lv.tele2.app.ui.simcard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import app.base.BaseDialogController
import app.simcard.ordersuccess.Idle
import app.simcard.ordersuccess.SimCardActivationViewModel
import app.simcard.ordersuccess.SimCardViewModelFactory2
import app.simcard.ordersuccess.ViewEffectError
import app.ui.composecommon.AppButtonGreen
import app.ui.composecommon.AppTextField
import app.ui.composecommon.AppTheme
import app.ui.composecommon.AppToolbar
import com.npdconcept.android.tele2.postpaid.R
import java.lang.ref.WeakReference
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import lv.tele2.app.Tele2App
import lv.tele2.app.base.ConductorViewModelStoreOwner

/**
 * Activation of a new SIM card: the user enters the card's code and sends it; on success the
 * screen closes, on failure the error is shown.
 */
class SimActivationController : BaseDialogController() {

    @Inject
    lateinit var viewModelFactory: SimCardViewModelFactory2

    private lateinit var viewModel: SimCardActivationViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup, savedViewState: Bundle?): View {
        // Injection must run before the provider reads viewModelFactory.
        Tele2App.getAppComponent(container.context).inject(this)
        viewModel = ViewModelProvider(
            ConductorViewModelStoreOwner(WeakReference(this)),
            viewModelFactory
        )[SimCardActivationViewModel::class.java]

        return ComposeView(container.context).apply {
            // The composition is disposed when the view tree's lifecycle is destroyed, which also
            // cancels the effect collection below.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    // Keyed on Unit, the collection starts once when this enters the composition
                    // and runs until it leaves. collectLatest cancels the handling of an effect
                    // still running when the next one arrives, and effects of other types are
                    // ignored.
                    LaunchedEffect(Unit) {
                        viewModel.effects.collectLatest { effect ->
                            when (effect) {
                                is Idle -> router.popCurrentController()
                                is ViewEffectError -> showError(effect.error, getString(effect.messageRes))
                            }
                        }
                    }
                    // Reading state through the delegate makes any change of state recompose this
                    // content.
                    val state by viewModel.state
                    // Runs on every recomposition, so onHide or onShow is called again each time
                    // this content recomposes.
                    if (state.isLoading) onHide() else onShow()
                    // Seeded from state.simCode once; later changes of simCode in the state do not
                    // reach the field, which from then on follows only typing.
                    var code by remember { mutableStateOf(state.simCode) }
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(colorResource(R.color.backgroundPrimaryColor))
                    ) {
                        // The toolbar's back arrow leaves by popping this controller, as an Idle
                        // effect does.
                        AppToolbar(
                            title = stringResource(R.string.sim_card_btn_activate),
                            onNavigationClick = { router.popCurrentController() }
                        )
                        AppTextField(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 16.dp),
                            text = code,
                            onValueChange = { code = it },
                            hint = stringResource(R.string.sim_card_number),
                            trailingIcon = null
                        )
                        Spacer(modifier = Modifier.height(24.dp))
                        // Enabled only for a non-blank code while nothing loads; the code is
                        // trimmed before sending, so " 1234 " goes as "1234".
                        AppButtonGreen(
                            text = stringResource(R.string.sim_card_btn_activate),
                            modifier = Modifier.padding(horizontal = 16.dp),
                            enabled = code.isNotBlank() && !state.isLoading,
                            onClick = { viewModel.submitCode(code.trim()) }
                        )
                    }
                }
            }
        }
    }
}
