/*
 * Hosts a Compose screen for managing domain entries inside a dialog controller, wiring its
 * callbacks to a view model obtained when the view is created. onCreateView injects dependencies,
 * gets the view model, observes its permission state to drive the loader and error displays, and
 * renders from the domains state flow. The menu opens a bottom sheet whose only item swaps the
 * router root to notification settings. Delayed loader hiding runs through Rx timers kept in a
 * composite that is cleared when the view is destroyed.
 */
package torderia

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import app.base.BaseDialogController
import app.common.createBooleanCallback
import app.common.createErrorCallback
import app.common.createPopAction
import app.ui.composecommon.AppTheme
import app.ui.torderia.TordeRiaAnalytics
import app.ui.torderia.TordeRiaMenuItem
import app.ui.torderia.NetSecurityBottomSheet
import app.torderia.notifications.NetSecurityNotificationsController
import app.rx.AppSchedulers
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.launch
import lv.tele2.app.Tele2App
import lv.tele2.app.base.ConductorViewModelStoreOwner
import lv.tele2.app.utils.KeyboardUtils
import lv.tele2.app.utils.RouterFactory

class NetSecurityDomainsController : BaseDialogController() {

    @Inject
    lateinit var viewModelFactory: TordeRiaViewModelFactory

    @Inject
    lateinit var appRouter: AppSchedulers

    /**
     * Holds the one-second hide timers from scheduleDelayedHide so that onViewDestroyed can cancel
     * any that are still pending.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    /**
     * Assigned in onCreateView; because it is lateinit, reading it before then throws.
     */
    private lateinit var viewModel: TordeRiaViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup, savedViewState: Bundle?): View {
        val appComponent = Tele2App.getAppComponent(activity)
        // Injection has to run before the view model is built, since that step reads the injected
        // factory.
        appComponent.inject(this)

        // Wrapping the controller in a WeakReference means the store owner does not keep it
        // strongly reachable.
        val viewModelStoreOwner = ConductorViewModelStoreOwner(WeakReference(this))
        viewModel = ViewModelProvider(viewModelStoreOwner, viewModelFactory).get(TordeRiaViewModel::class.java)
        // Every permission state the view model emits goes to handleState, and the observer is
        // tied to this controller as lifecycle owner.
        viewModel.permissionStateLiveData.observe(this) { state -> handleState(state) }

        return ComposeView(container.context).apply {
            setContent {
                AppTheme {
                    // The screen recomposes each time the domains state flow emits.
                    val state by viewModel.domainsState.collectAsState()
                    val coroutineScope = rememberCoroutineScope()
                    // Changes to HalfExpanded are refused and skipped, so the sheet only moves
                    // between hidden and fully expanded.
                    val sheetState = rememberModalBottomSheetState(
                        initialValue = ModalBottomSheetValue.Hidden,
                        confirmValueChange = { it != ModalBottomSheetValue.HalfExpanded },
                        skipHalfExpanded = true
                    )

                    // Only NOTIFICATION_SETTINGS acts, and any other item is ignored. setRoot
                    // replaces the whole back stack with a stacked router holding the
                    // notifications controller.
                    val onItemClick: (screen: TordeRiaMenuItem) -> Unit = { screen ->
                        when (screen) {
                            TordeRiaMenuItem.NOTIFICATION_SETTINGS -> router.setRoot(
                                RouterFactory.createStackedRouter(NetSecurityNotificationsController()))
                            else -> {}
                        }
                    }

                    NetSecurityBottomSheet(
                        scope = coroutineScope,
                        state = sheetState,
                        items = listOf(TordeRiaMenuItem.NOTIFICATION_SETTINGS),
                        onClick = onItemClick
                    )

                    // Back hides the keyboard before popping. Add and remove go straight to the
                    // view model. A menu click shows the sheet in the composition's scope and
                    // records an analytics event.
                    TordeRiaDomainsScreen(
                        onBackClick = {
                            KeyboardUtils.hideKeyboard(activity)
                            createPopAction().invoke()
                        },
                        state = state,
                        onLoaderVisibilityChanged = this@NetSecurityDomainsController.createBooleanCallback(),
                        onError = this@NetSecurityDomainsController.createErrorCallback(),
                        onAddDomain = { type, domain -> viewModel.addDomain(type, domain) },
                        onRemoveDomain = { viewModel.removeDomain(it) },
                        onMenuClick = {
                            coroutineScope.launch { sheetState.show() }
                            with(TordeRiaAnalytics) { this@NetSecurityDomainsController.trackActionMenuClick() }
                        }
                    )
                }
            }
        }
    }

    override fun onViewDestroyed(view: View) {
        super.onViewDestroyed(view)
        // Disposing here stops a pending timer from posting hideLoading after the view is gone.
        disposables.clear()
    }

    override fun onViewDetached(view: View) {
        super.onViewDetached(view)
        // Hiding the keyboard on detach also covers exits that do not go through onBackClick.
        KeyboardUtils.hideKeyboard(activity)
    }

    /**
     * Success keeps the loader up for one more second before hiding it, while errors hide it at
     * once. Loading posts showLoading to the view's queue. Idle changes nothing.
     */
    private fun handleState(state: TordeRiaViewModel.SetPermissionState) {
        when (state) {
            is TordeRiaViewModel.SetPermissionStateSuccess -> {
                scheduleDelayedHide()
            }

            is TordeRiaViewModel.SetPermissionStateError -> {
                // Both error variants hide the loader first; showInfo then chooses which error
                // display is used.
                hideLoading()
                if (state.showInfo) {
                    showError(state.throwable, state.message)
                } else {
                    showCustomError(state.throwable, state.message)
                }
            }

            is TordeRiaViewModel.SetPermissionStateLoading  -> {
                // The safe call drops a loading state that arrives while there is no view, so no
                // loader appears.
                view?.post {
                    showLoading()
                }
            }

            TordeRiaViewModel.SetPermissionStateIdle -> {
            }
        }
    }

    // Delayed by one second; pending timers are disposed in onViewDestroyed
    private fun scheduleDelayedHide() {
        disposables.add(
            io.reactivex.Completable.timer(1000, TimeUnit.MILLISECONDS)
                .subscribe {
                    // Completable.timer fires on RxJava's computation scheduler by default, and
                    // posting to the view moves hideLoading onto the UI thread.
                    view?.post {
                        hideLoading()
                    }
                }
        )
    }

    companion object
}
