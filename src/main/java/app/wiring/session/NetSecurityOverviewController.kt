/*
 * Shows the network security incidents for one phone number and lets the user allow a flagged
 * domain. The controller injects its factory, obtains NetSecurityViewModel, starts loading
 * incidents and hosts a ComposeView whose content collects the view model's screen state.
 * NetSecurityOverviewRoot passes that state to ContentByState, which toggles the loader, forwards
 * errors or draws the incident list. Tapping an incident opens NetSecurityIncidentDialog, and its
 * permission button calls the view model's allowDomain. The controller observes the resulting
 * domain state and, when it becomes idle or error, calls onShow again one second later, while a
 * bottom sheet opened from the toolbar menu pushes the domains or notification settings screens.
 */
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
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.ui.composecommon.AppButtonBordered
import app.ui.composecommon.AppButtonBorderedThick
import app.ui.composecommon.AppButtonListItemNext
import app.ui.composecommon.LocalAppColors
import app.ui.composecommon.LocalAppTypography
import app.ui.composecommon.AppToolbar
import app.ui.torderia.PhoneDisplayChip
import lv.tele2.app.entities.torderia.NetSecurityIncident
import lv.tele2.app.entities.torderia.NetSecurityIncidentsOverall
import com.npdconcept.android.tele2.postpaid.R

/**
 * The phone number travels in the arguments Bundle under KEY_MSISDN; the secondary constructor
 * builds that Bundle, and msisdn reads it back.
 */
class NetSecurityOverviewController(bundle: Bundle) : BaseDialogController(bundle) {

    companion object {
        private const val KEY_MSISDN = "key_msisdn"
    }

    /**
     * Set by the inject call in onCreateView, which must happen before the ViewModelProvider call
     * that reads it.
     */
    @Inject
    lateinit var viewModelFactory: NetSecurityViewModelFactory

    /**
     * Resolved once on first use; a missing argument becomes an empty string rather than null, and
     * that string is what loadIncidents receives.
     */
    private val msisdn: String by lazy { args.getString(KEY_MSISDN) ?: "" }

    /**
     * Collects the pending reload timers so they can be dropped on detach and disposed on destroy.
     */
    private val disposables = CompositeDisposable()

    /**
     * Assigned in onCreateView, so that method has to run before onAttach reads it.
     */
    private lateinit var viewModel: NetSecurityViewModel

    constructor(msisdn: String) : this(
        Bundle().apply { putString(KEY_MSISDN, msisdn) }
    )

    override fun onAttach(view: View) {
        super.onAttach(view)
        // Earlier observers are removed first because onAttach runs again on each reattach;
        // without this, callbacks would stack up and each state change would schedule several
        // reloads.
        viewModel.getDomainStateLiveData().removeObservers(this)
        // Idle and error both schedule a reload one second later, loading shows the loader, and a
        // null value does nothing.
        viewModel.getDomainStateLiveData().observe(this) { state: NetSecurityViewModel.AllowDomainState? ->
            when (state) {
                is NetSecurityViewModel.AllowDomainStateIdle -> scheduleDelayedReload()
                is NetSecurityViewModel.AllowDomainStateLoading -> view.post {
                    // Posted to the view's message queue, so the loader is shown after the current
                    // observer callback has returned rather than inside it.
                    showLoading()
                }
                is NetSecurityViewModel.AllowDomainStateError -> {
                    // Error reloads the same way idle does, and also reports the throwable and
                    // message.
                    scheduleDelayedReload()
                    showError(state.throwable, state.message)
                }
                null -> Unit
            }
        }
    }

    override fun onDetach(view: View) {
        // Clearing drops any timer that is still pending, so no delayed onShow fires while the
        // view is detached; new timers can still be added on the next attach.
        disposables.clear()
        super.onDetach(view)
    }

    override fun onDestroy() {
        // Final disposal happens only here, at the end of the controller's life.
        disposables.dispose()
        super.onDestroy()
    }

    /**
     * Waits 1000 ms and then calls onShow. Each call adds its own timer, so two idle or error
     * states in a row give two delayed calls.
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
        // Injection comes first because the next line reads viewModelFactory.
        Tele2App.getAppComponent(activity).inject(this)

        // Built from the injected factory and a store owner that holds this controller only
        // through a WeakReference.
        viewModel = ViewModelProvider(ConductorViewModelStoreOwner(WeakReference(this)), viewModelFactory).get(NetSecurityViewModel::class.java)
        // Loading starts on every view creation, before the Compose content subscribes to the
        // screen state below.
        viewModel.loadIncidents(msisdn = msisdn)
        val composeView = ComposeView(container.context)
        // The controller itself, kept under this name for its createPopAction, createErrorCallback
        // and createBooleanCallback helpers used further down.
        val context = this

        composeView.setContent {
            AppTheme {
                // Recomposes whenever the screen state flow emits; collectAsState without an
                // initial value starts from the flow's current value.
                val screenState by viewModel.getScreenStateFlow().collectAsState()
                // The scope and sheet state are also handed to NetSecurityOverviewRoot, so its
                // menu icon opens this same sheet.
                val scope = rememberCoroutineScope()
                val sheetState = rememberNetSecurityBottomSheetState()
                // Offers two menu entries; choosing one pushes that screen onto the router,
                // wrapped by RouterFactory.createStackedRouter.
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

                // Giving permission passes only the incident's domain to allowDomain, and the
                // observer set up in onAttach follows that request's progress.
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

//region OverviewScreen

@Composable
internal fun ContentByState(
    screenState: NetSecurityViewModel.ScreenState,
    phoneNumber: String,
    onGivePermission: (NetSecurityIncident) -> Unit,
    onError: (Throwable, String) -> Unit,
    onSetLoaderVisibility: (Boolean) -> Unit
) {
    // Picks what to draw from the screen state. Loading only toggles the loader, an error is
    // handed to onError, and a success draws the incident list with its detail dialog; any other
    // state leaves the column empty.
    Column(
        modifier = Modifier
            .background(LocalAppColors.current.background)
            .fillMaxSize()) {

        // Runs on every composition of this block, so the loader follows the state: true while
        // loading and false for every other state, which hides it again once a result arrives.
        onSetLoaderVisibility(screenState is NetSecurityViewModel.ScreenStateLoading)

        if (screenState is NetSecurityViewModel.ScreenStateError) {
            onError(screenState.throwable, screenState.message)
        } else if (screenState !is NetSecurityViewModel.ScreenStateLoading && screenState is NetSecurityViewModel.ScreenStateSuccess) {
            // Both values are remembered across recompositions, and a row click sets both, so the
            // dialog opens with the incident that was just tapped.
            var showDialog by remember { mutableStateOf(false) }
            var selectedIncident: NetSecurityIncident? by remember { mutableStateOf<NetSecurityIncident?>(null) }
            // Closing only lowers the flag; selectedIncident keeps its last value until the next
            // click replaces it.
            if (showDialog) {
                NetSecurityIncidentDialog(
                    incident = selectedIncident!!,
                    setShowDialog = { showDialog = it },
                    onGivePermission = onGivePermission
                )
            }

            NetSecurityIncidentsListLayout(
                screenState.incidents,
                screenState.incidentCounts,
                phoneNumber = phoneNumber,
                onIncidentClick = { incident ->
                    showDialog = true
                    selectedIncident = incident
                }
            )
        }
    }
}

/**
 * Shows one incident's domain, time, country and category icons together with two actions. Back
 * press or an outside tap, the close icon and the close button each call setShowDialog(false). The
 * permission button first calls onGivePermission and then closes the dialog.
 */
@Composable
internal fun NetSecurityIncidentDialog(
    incident: NetSecurityIncident,
    setShowDialog: (Boolean) -> Unit,
    onGivePermission: (NetSecurityIncident) -> Unit
) {
    Dialog(onDismissRequest = { setShowDialog(false) }) {
        Surface(color = colorResource(R.color.backgroundDialog)) {
            Column(modifier = Modifier.padding(24.dp)) {
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // weight(1f) gives a long domain all the remaining row width, which keeps the
                    // close icon at the right edge.
                    Text(
                        text = incident.domain,
                        modifier = Modifier.weight(1f),
                        style = LocalAppTypography.current.title.copy(
                            color = colorResource(R.color.CoralRedDark),
                            fontWeight = FontWeight.Bold
                        ),
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    Icon(
                        painter = painterResource(R.drawable.ic_close),
                        contentDescription = null,
                        modifier = Modifier.clickable { setShowDialog(false) },
                        tint = colorResource(R.color.colorCloseIcon)
                    )
                }
                Spacer(modifier = Modifier.height(20.dp))
                Row {
                    Text(
                        text = stringResource(id = R.string.internet_security_action_domain_timestamp),
                        style = LocalAppTypography.current.body.copy(fontWeight = FontWeight.SemiBold)
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    Text(
                        text = incident.timestamp,
                        style = LocalAppTypography.current.body
                    )
                }
                Row {
                    Text(
                        text = stringResource(id = R.string.internet_security_action_domain_country),
                        style = LocalAppTypography.current.body.copy(fontWeight = FontWeight.SemiBold)
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    Text(
                        text = incident.country,
                        style = LocalAppTypography.current.body
                    )
                }
                // The incident-type row appears only when there are categories; each entry is a
                // drawable resource drawn as one tinted icon followed by a 4 dp gap.
                if (incident.categoryResList.isNotEmpty()) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(
                            text = stringResource(id = R.string.internet_security_action_domain_incident_type),
                            style = LocalAppTypography.current.body.copy(fontWeight = FontWeight.SemiBold)
                        )
                        Spacer(modifier = Modifier.width(4.dp))
                        for (incidentCategoryRes in incident.categoryResList) {
                            Image(
                                painter = painterResource(incidentCategoryRes),
                                contentDescription = null,
                                colorFilter = ColorFilter.tint(colorResource(R.color.iconDarkColor))
                            )
                            Spacer(modifier = Modifier.width(4.dp))
                        }
                    }
                }
                Spacer(modifier = Modifier.height(20.dp))
                AppButtonBordered(
                    stringResource(R.string.internet_security_action_domain_btn_give_permissions),
                    modifier = Modifier.fillMaxWidth(),
                    onClick = {
                        onGivePermission(incident)
                        setShowDialog(false)
                    }
                )
                Spacer(modifier = Modifier.height(0.dp))
                AppButtonBordered(
                    stringResource(R.string.close),
                    modifier = Modifier.fillMaxWidth(),
                    onClick = { setShowDialog(false) }
                )
            }
        }
    }
}

/**
 * Builds a single lazy list: a header item with the title, phone chip, counts and, only when there
 * are incidents, a second heading; then one clickable row per incident; then a bottom spacer.
 * spacedBy(8.dp) puts 8 dp between these items, so six incidents give eight items and seven gaps.
 */
@Composable
internal fun NetSecurityIncidentsListLayout(
    incidents: List<NetSecurityIncident>,
    incidentCounts: NetSecurityIncidentsOverall,
    phoneNumber: String,
    onIncidentClick: (NetSecurityIncident) -> Unit
) {
    LazyColumn(
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        item {
            Column(modifier = Modifier.padding(horizontal = 16.dp)) {
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    stringResource(R.string.internet_security_action_title),
                    style = LocalAppTypography.current.title.copy(fontWeight = FontWeight.Bold),
                )

                Spacer(modifier = Modifier.height(8.dp))
                PhoneDisplayChip(phoneNumber)
                Spacer(modifier = Modifier.height(8.dp))
                NetSecurityIncidentCountsList(
                    malicious = incidentCounts.maliciousCount,
                    malware = incidentCounts.malwareCount,
                    phishing = incidentCounts.phishingCount,
                    description = stringResource(R.string.internet_security_overview_description)
                )
                if (incidents.isNotEmpty()) {
                    Spacer(modifier = Modifier.height(20.dp))
                    Text(
                        stringResource(R.string.internet_security_action_user),
                        style = LocalAppTypography.current.title.copy(fontWeight = FontWeight.Bold)
                    )
                    Spacer(modifier = Modifier.height(20.dp))
                }
            }
        }

        // Rows are addressed by index, and each click passes the matching entry of the list given
        // to this call.
        items(incidents.size) {
            AppButtonListItemNext(
                modifier = Modifier.fillMaxWidth(),
                text = incidents[it].domain,
                onClick = { onIncidentClick(incidents[it]) })
        }

        item {
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}

/**
 * Shows the description above three equal cards for the malicious, malware and phishing counts.
 * For example, in a 360 dp wide row the two 8 dp gaps leave 344 dp, so weight(1f) gives each card
 * about 114.7 dp.
 */
@Composable
internal fun NetSecurityIncidentCountsList(
    modifier: Modifier = Modifier,
    malicious: Int,
    malware: Int,
    phishing: Int,
    description: String
) {
    Column(modifier = modifier) {
        Text(text = description, style = LocalAppTypography.current.body.copy(fontSize = 12.sp))
        Spacer(modifier = Modifier.height(20.dp))
        // height(IntrinsicSize.Min) fixes the row height at the tallest card's minimum intrinsic
        // height, and fillMaxHeight in cardModifier then fills that height.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // all three cards share one modifier so they stretch to the same height
            val cardModifier = Modifier
                .weight(1f)
                .fillMaxHeight()
            NetSecurityIncidentCountCard(
                modifier = cardModifier,
                icon = painterResource(R.drawable.ic_warning),
                title = stringResource(R.string.internet_security_incidents_malicious),
                count = malicious
            )
            NetSecurityIncidentCountCard(
                modifier = cardModifier,
                icon = painterResource(R.drawable.ic_bug),
                title = stringResource(R.string.internet_security_incidents_malware),
                count = malware
            )
            NetSecurityIncidentCountCard(
                modifier = cardModifier,
                icon = painterResource(R.drawable.ic_page_error),
                title = stringResource(R.string.internet_security_incidents_phishing),
                count = phishing
            )
        }
    }
}

/**
 * Draws one card with its icon, title and count stacked and centred. Background and border come
 * before padding in the modifier chain, so the padding sits inside the border.
 */
@Composable
internal fun NetSecurityIncidentCountCard(
    modifier: Modifier = Modifier,
    icon: Painter,
    title: String,
    count: Int
) {
    Column(
        modifier = modifier
            .background(Color.White, RoundedCornerShape(4.dp))
            .border(1.dp, colorResource(R.color.colorSilverDayEclipseNight))
            .padding(start = 8.dp, top = 8.dp, end = 8.dp, bottom = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(painter = icon, contentDescription = null)
        // weight(1f) gives the title all the spare height, which pushes the count to the bottom so
        // counts line up across cards of equal height.
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            textAlign = TextAlign.Center,
            style = LocalAppTypography.current.body.copy(
                color = colorResource(R.color.TaupeGray),
                fontSize = 12.sp
            )
        )
        Spacer(modifier = Modifier.height(8.dp))
        // Shows the raw number with no grouping, so 20000 appears as 20000.
        Text(
            text = count.toString(),
            style = LocalAppTypography.current.caption.copy(fontSize = 24.sp, fontWeight = FontWeight.Bold)
        )
    }
}

/**
 * Shows a title, a description and two full-width buttons that forward to the allowed-domains and
 * blocked-domains callbacks; buttonLambda in ComposableSingletons passes no-op lambdas for both.
 */
@Composable
internal fun NetSecurityDomainsHeaderView(
    onAllowedDomainsClick: () -> Unit,
    onBlockedDomainsClick: () -> Unit
) {
    // Background comes before padding, so the surface colour also covers the 16 dp padding.
    Column(
        modifier = Modifier
            .background(LocalAppColors.current.surface)
            .padding(16.dp)
            .fillMaxWidth()
    ) {
        Text(
            text = stringResource(R.string.internet_security_action_domains_title),
            style = LocalAppTypography.current.title
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(text = stringResource(R.string.internet_security_action_domains_description))
        Spacer(modifier = Modifier.height(12.dp))
        AppButtonBorderedThick(
            text = stringResource(R.string.internet_security_action_domains_whitelist),
            modifier = Modifier.fillMaxWidth(),
            onClick = onAllowedDomainsClick
        )
        Spacer(modifier = Modifier.height(12.dp))
        AppButtonBorderedThick(
            stringResource(R.string.internet_security_action_domains_blacklist),
            modifier = Modifier.fillMaxWidth(),
            onClick = onBlockedDomainsClick
        )
    }
}

/**
 * Wraps ContentByState in a Scaffold whose toolbar shows the overview title, a navigation action
 * and a menu icon that opens the bottom sheet.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun NetSecurityOverviewRoot(
    onNavigationClick: () -> Unit,
    screenState: NetSecurityViewModel.ScreenState,
    phoneNumber: String,
    bottomSheetScope: CoroutineScope,
    modalSheetState: ModalBottomSheetState,
    onGivePermission: (NetSecurityIncident) -> Unit,
    onError: (Throwable, String) -> Unit,
    onSetLoaderVisibility: (Boolean) -> Unit
) {
    Scaffold(
        topBar = {
            AppToolbar(
                title = stringResource(R.string.internet_security_action_overview_header),
                onNavigationClick = onNavigationClick,
                actions = {
                    Image(
                        painter = painterResource(R.drawable.ic_menu),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(8.dp)
                            .clickable {
                                // show() suspends while the sheet animates, so it is launched in
                                // the scope shared with the sheet's owner rather than called
                                // directly from the click handler.
                                bottomSheetScope.launch { modalSheetState.show() }
                            },
                        colorFilter = ColorFilter.tint(colorResource(R.color.iconDarkColor))
                    )
                }
            )
        }
    ) {
        ContentByState(
            screenState = screenState,
            phoneNumber = phoneNumber,
            onGivePermission = onGivePermission,
            onError = onError,
            onSetLoaderVisibility = onSetLoaderVisibility
        )
    }
}
//endregion
