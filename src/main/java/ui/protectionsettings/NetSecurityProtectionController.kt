/*
 * Shows the protection settings screen as a Compose view inside a dialog controller. onCreateView
 * injects the factory, gets the view model, logs a screen-view event, starts the filter load and
 * then composes the screen from the view model's state. Toggle events reach handleState through
 * LiveData. On Loading it starts a delayed call to onHide, and on each result it calls onShow. The
 * disposables hold only those delay timers.
 */
package ui.protectionsettings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.npdconcept.android.tele2.postpaid.R
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import disposables.CompositeDisposable
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import lv.tele2.app.Tele2App
import app.base.BaseDialogController
import lv.tele2.app.base.ConductorViewModelStoreOwner
import app.syleza.NetSecurityRulesController
import lv.tele2.app.utils.AnalyticsTracker
import lv.tele2.app.utils.RouterFactory
import app.ui.composecommon.AppTheme

class NetSecurityProtectionController(bundle: Bundle) : BaseDialogController(bundle) {

    /**
     * Puts the number into the arguments bundle, so the primary constructor receives it and msisdn
     * below reads it back from args.
     */
    constructor(msisdn: String) : this(
        Bundle().apply {
            putString(KEY_MSISDN, msisdn)
        }
    )

    /**
     * Set by the inject call in onCreateView, which has to run before ViewModelProvider uses it,
     * because a lateinit read before assignment throws.
     */
    lateinit var viewModelFactory: NetSecurityProtectionViewModelFactory
    private lateinit var viewModel: NetSecurityProtectionViewModel

    /**
     * Read from args on first use; if the key is absent, orEmpty gives an empty string instead of
     * null.
     */
    private val msisdn by lazy { args.getString(KEY_MSISDN).orEmpty() }
    private val disposables = CompositeDisposable()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup,
        savedViewState: Bundle?
    ): View {
        Tele2App.getAppComponent(activity).inject(this)
        // The store owner holds this controller only through a WeakReference, and the factory
        // supplies the view model's dependencies.
        viewModel = ViewModelProvider(
            ConductorViewModelStoreOwner(WeakReference(this)),
            viewModelFactory
        ).get(NetSecurityProtectionViewModel::class.java)

        AnalyticsTracker.logEventWithLabel(
            getString(R.string.analytics_screen_view),
            getString(R.string.analytics_category_internet_security),
            getString(R.string.analytics_label_protection_settings)
        )

        // The load starts before composition. Its result lands in state, which the composition
        // collects, so the screen updates without a separate refresh.
        viewModel.loadFilters(msisdn)

        return ComposeView(container.context).apply {
            // When the view tree lifecycle is destroyed, the composition is disposed, and that
            // runs the DisposableEffect's onDispose, which removes the event observer.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme(
                    content = {
                        val state by viewModel.state.collectAsState()
                        // Registered once per composition, not on every recomposition
                        DisposableEffect(Unit) {
                            val observer = Observer<NetSecurityProtectionViewModel.Event> { handleState(it) }
                            // LiveData delivers its latest value to a newly added observer, so an
                            // observer that registers again can receive the last event a second
                            // time.
                            viewModel.events.observe(this@NetSecurityProtectionController, observer)
                            onDispose { viewModel.events.removeObserver(observer) }
                        }
                        NetSecurityProtectionRoot(
                            router = router,
                            screenState = state,
                            onRulesClick = {
                                router.pushController(
                                    RouterFactory.createStackedRouter(
                                        NetSecurityRulesController(
                                            msisdn = msisdn
                                        )
                                    )
                                )
                            },
                            onFilterSwitch = { type, isEnable ->
                                viewModel.updateFilter(msisdn, type, isEnable)
                            },
                            viewListener = this@NetSecurityProtectionController
                        )
                    }
                )
            }
        }
    }

    /**
     * Loading schedules onHide after the delay. A result clears disposables, which cancels any
     * timer still pending, and then calls onShow. Example: a toggle answered after 400 ms is
     * cleared before the timer fires, so onHide never runs. A toggle answered after 2000 ms gets
     * onHide at 1500 ms and onShow at 2000 ms.
     */
    private fun handleState(event: NetSecurityProtectionViewModel.Event) {
        when (event) {
            is NetSecurityProtectionViewModel.Event.FilterToggleStateError -> {
                disposables.clear()
                onShow()
                showError(event.throwable, event.message)
            }
            is NetSecurityProtectionViewModel.Event.Loaded -> {
                disposables.clear()
                onShow()
            }
            // Every Loading adds its own timer to the same set, so one later result cancels all of
            // them together.
            NetSecurityProtectionViewModel.Event.Loading -> {
                // onHide() runs only once the delay has passed without a result
                val disposable =
                    Completable.timer(
                        LOADING_DEBOUNCE_DELAY_MILLIS,
                        TimeUnit.MILLISECONDS,
                        AndroidSchedulers.mainThread()
                    )
                        .andThen(CompletableSource {
                            onHide()
                        })
                        .subscribe()
                disposables.add(disposable)
            }
        }
    }

    override fun onDestroyView(view: View) {
        super.onDestroyView(view)
        // Clearing here stops a pending timer from calling onHide after the view has been
        // destroyed.
        disposables.clear()
    }

    companion object {
        private const val KEY_MSISDN = "key_msisdn"
        private const val LOADING_DEBOUNCE_DELAY_MILLIS = 1500L
    }
}
