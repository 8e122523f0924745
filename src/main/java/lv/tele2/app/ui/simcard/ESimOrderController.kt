/*
 * Shows a Compose email form as a dialog controller to order an eSIM and sends the entered address
 * to ESimOrderViewModel. The view model's state controls whether the controller is shown and which
 * email appears. Its one-off effects either show an error or replace this controller with an order
 * success screen. While the view exists, the controller watches the whole app's lifecycle and
 * changes the activity window's soft input mode when the app goes to the background or comes back.
 */
package lv.tele2.app.ui.simcard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.compose.ui.unit.Dp
import com.npdconcept.android.tele2.postpaid.R
import app.base.BaseDialogController
import kotlinx.coroutines.flow.collectLatest
import lv.tele2.app.Tele2App
import lv.tele2.app.base.ConductorViewModelStoreOwner
import lv.tele2.app.utils.RouterFactory
import app.simcard.ordersuccess.OrderSuccessController
import app.simcard.ordersuccess.OrderSuccessTextResources
import app.simcard.ordersuccess.SimCardViewModelFactory
import ordersuccess.SimOrderRoot
import app.ui.composecommon.AppTheme
import app.validation.EmailValidator
import java.lang.ref.WeakReference
import javax.inject.Inject

class ESimOrderController : BaseDialogController(), LifecycleObserver {

    @Inject
    lateinit var viewModelFactory: SimCardViewModelFactory

    @Inject
    lateinit var emailValidator: EmailValidator

    private lateinit var viewModel: ESimOrderViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup,
        savedViewState: Bundle?,
    ): View {
        // Injection has to run first, because viewModelFactory and emailValidator are lateinit and
        // would throw if read before it.
        Tele2App.getAppComponent(container.context).inject(this)

        // The view model store belongs to this controller through a weak reference, so the same
        // ESimOrderViewModel is returned for this controller.
        val viewModelOwner = ConductorViewModelStoreOwner(WeakReference(this))
        viewModel = ViewModelProvider(viewModelOwner, viewModelFactory)[ESimOrderViewModel::class.java]
        // Observers added while the app is already started receive ON_START at once, so
        // onAppForegrounded runs right away; the observer is removed again in onDestroyView.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)

        return ComposeView(container.context).apply {
            // The composition is disposed when the view leaves the window, which ends the effect
            // collection below.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool,
            )
            setContent {
                AppTheme {
                    // Reading the delegated State inside the composition makes the UI recompose
                    // whenever the view model publishes new state.
                    val state by viewModel.state

                    // Keyed on Unit, this starts once per composition; collectLatest cancels the
                    // handling of an effect if a newer one arrives.
                    LaunchedEffect(Unit) {
                        viewModel.effects.collectLatest { effect ->
                            when (effect) {
                                is ESimOrderViewModel.ViewEffectError -> {
                                    showError(
                                        effect.throwable,
                                        effect.message,
                                    )
                                }

                                is ESimOrderViewModel.ViewEffectNone -> {
                                    // Success path: pop this dialog first, then push the success
                                    // screen, so the success screen replaces the form rather than
                                    // stacking on top of it.
                                    onShow()
                                    router.popCurrentController()
                                    router.pushController(
                                        RouterFactory.createStackedRouter(
                                            OrderSuccessController(
                                                createDefaultState()
                                            )
                                        )
                                    )
                                }
                            }
                        }
                    }

                    // While loading, the controller is hidden; any other state shows it again on
                    // recomposition.
                    if (state.isLoading) {
                        onHide()
                    } else {
                        onShow()
                    }

                    // Back dismisses open dialogs and then pops; finish dismisses dialogs and then
                    // submits; close only pops. The email check is left to
                    // emailValidator.matches2.
                    SimOrderRoot(
                        backClick = { dismissDialogs(); router.popCurrentController() },
                        finishClick = {
                            dismissDialogs()
                            viewModel.submitEmail(it)
                        },
                        closeClick = { router.popCurrentController() },
                        email = state.email,
                        titleText = stringResource(R.string.sim_card_infomation_title),
                        errorText = stringResource(R.string.error_email),
                        descriptionHeaderText = stringResource(R.string.sim_card_change_email_confirmation_header),
                        descriptionText = stringResource(R.string.sim_card_change_email_confirmation_description),
                        inputLabel = stringResource(R.string.email_hint),
                        buttonText = stringResource(R.string.button_order),
                        maxSpacing = Dp.Unspecified,
                        imageIcon = R.drawable.ic_email,
                        matchesEmail = {
                            emailValidator.matches2(it)
                        },
                    )
                }
            }
        }
    }

    override fun onDestroyView(view: View) {
        // Unregisters before the base teardown so no process lifecycle callback reaches a
        // controller whose view is gone.
        ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
        super.onDestroyView(view)
    }

    /**
     * Runs when the whole app moves to the background; activity is null if the controller is
     * detached, and then nothing changes.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onAppBackgrounded() {
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

    }

    /**
     * The counterpart of onAppBackgrounded, also run once at registration as noted in
     * onCreateView.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppForegrounded() {
        activity?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING,
        )
    }

    companion object {
        /**
         * Text resources for OrderSuccessController, built anew for each success effect.
         */
        private fun createDefaultState(): OrderSuccessTextResources {
            return OrderSuccessTextResources(
                titleRes = R.string.sim_card_infomation_title,
                messageRes = R.string.sim_card_change_success,
                subtitleRes = R.string.empty,
            )
        }
    }
}
