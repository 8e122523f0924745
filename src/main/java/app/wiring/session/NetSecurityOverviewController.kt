package app.wiring.session

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import app.base.BaseDialogController
import app.common.createBooleanCallback
import app.common.createErrorCallback
import app.common.createPopAction
import app.torderia.notifications.NetSecurityNotificationsController
import app.ui.composecommon.AppTheme
import app.ui.torderia.TordeRiaMenuItem
import app.ui.torderia.NetSecurityBottomSheet
import app.ui.torderia.rememberNetSecurityBottomSheetState
import torderia.NetSecurityDomainsController
import io.reactivex.Completable
import disposables.CompositeDisposable
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import lv.tele2.app.Tele2App
import lv.tele2.app.base.ConductorViewModelStoreOwner
import lv.tele2.app.utils.RouterFactory

class NetSecurityOverviewController(bundle: Bundle) : BaseDialogController(bundle) {

    companion object {
        private const val KEY_MSISDN = "key_msisdn"
    }

    @Inject
    lateinit var viewModelFactory: NetSecurityViewModelFactory

    /**
     * A missing key yields an empty msisdn, which is still passed to loadIncidents.
     */
    private val msisdn: String by lazy { args.getString(KEY_MSISDN) ?: "" }

    private val disposables = CompositeDisposable()

    private lateinit var viewModel: NetSecurityViewModel

    /**
     * The msisdn is stored in the Bundle rather than a field, so the bundle constructor and this
     * one read it back the same way.
     */
    constructor(msisdn: String) : this(
        Bundle().apply { putString(KEY_MSISDN, msisdn) }
    )

    override fun onAttach(view: View) {
        super.onAttach(view)
        // viewModel is assigned in onCreateView, which must have run before attach or the lateinit
        // read throws. Idle and Error both retry after a delay; Loading is posted to the view's
        // queue.
        viewModel.getDomainStateLiveData().observe(this) { state: NetSecurityViewModel.AllowDomainState? ->
            when (state) {
                is NetSecurityViewModel.AllowDomainStateIdle -> scheduleDelayedReload()
                is NetSecurityViewModel.AllowDomainStateLoading -> view.post {
                    showLoading()
                }
                is NetSecurityViewModel.AllowDomainStateError -> {
                    scheduleDelayedReload()
                    showError(state.throwable, state.message)
                }
                null -> Unit
            }
        }
    }

    /**
     * Waits one second, then calls onShow again. Each call adds another timer to the shared
     * disposables.
     */
    private fun scheduleDelayedReload() {
        disposables.add(
            Completable.timer(1000, TimeUnit.MILLISECONDS)
                .subscribe {
                    onShow()
                }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup,
        bundle: Bundle?
    ): View {
        // Must precede the ViewModelProvider call, which reads the injected factory.
        Tele2App.getAppComponent(activity).inject(this)

        // The store owner holds the controller only weakly.
        viewModel = ViewModelProvider(ConductorViewModelStoreOwner(WeakReference(this)), viewModelFactory).get(NetSecurityViewModel::class.java)
        // Runs on every view creation, not just the first.
        viewModel.loadIncidents(msisdn = msisdn)
        val composeView = ComposeView(container.context)
        val context = this

        composeView.setContent {
            AppTheme {
                val screenState by viewModel.getScreenStateFlow().collectAsState()
                // The scope and sheet state are shared with OverviewRoot, so drawerState controls
                // this same bottom sheet.
                val scope = rememberCoroutineScope()
                val sheetState = rememberNetSecurityBottomSheetState()
                NetSecurityBottomSheet(
                    scope = scope,
                    state = sheetState,
                    items = listOf(
                        TordeRiaMenuItem.DOMAINS,
                        TordeRiaMenuItem.NOTIFICATION_SETTINGS
                    ),
                    onClick = { screen: TordeRiaMenuItem ->
                        when(screen) {
                            TordeRiaMenuItem.DOMAINS -> {
                                // Each selection pushes a new stacked router, so repeated taps
                                // stack further screens.
                                router.pushController(
                                    RouterFactory.createStackedRouter(NetSecurityDomainsController())
                                )
                            }
                            TordeRiaMenuItem.NOTIFICATION_SETTINGS -> {
                                router.pushController(
                                    RouterFactory.createStackedRouter(NetSecurityNotificationsController())
                                )
                            }
                            else -> {}
                        }
                    },
                )

                NetSecurityOverviewRoot(
                    onNavigationClick = context.createPopAction(),
                    screenState = screenState,
                    phoneNumber = viewModel.getFormattedMsisdn(),
                    bottomSheetScope = scope,
                    modalSheetState = sheetState,
                    onGivePermission = { incident -> viewModel.allowDomain(incident.domain) },
                    onError = context.createErrorCallback(),
                    onSetLoaderVisibility = context.createBooleanCallback()
                )
            }
        }

        return composeView
    }
}
