/*
 * Builds the internet-security main screen: a dialog controller whose view is a Compose tree,
 * driven by the view model's screen-state flow and its cancel-state LiveData. onCreateView injects
 * dependencies, obtains the view model, subscribes to cancel updates and composes NetSecurityRoot
 * together with two bottom sheets: a general one and a per-plan one. NetSecurityRoot picks a
 * layout for each ScreenState subtype: a plan list, an offer card with incident counts, an error,
 * a loader or an empty view. User actions come back as callbacks into the controller, which logs
 * analytics and pushes other controllers. Search text flows through the view model into a state
 * map that filters the list of other users' plans.
 */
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
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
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
import lv.tele2.app.entities.torderia.NetSecurityOffer
import app.torderia.main.NetSecurityMainViewModel.ScreenState
import app.torderia.main.NetSecurityMainViewModel.ScreenStateActivePlan
import app.torderia.main.NetSecurityMainViewModel.ScreenStateEmpty
import app.torderia.main.NetSecurityMainViewModel.ScreenStateError
import app.torderia.main.NetSecurityMainViewModel.ScreenStateInitial
import app.torderia.main.NetSecurityMainViewModel.ScreenStateOffers
import app.ui.composecommon.AppButtonGreen
import app.ui.composecommon.AppButtonListItem
import app.ui.composecommon.AppInfoText
import app.ui.composecommon.AppPriceText
import app.ui.composecommon.AppTextField
import app.ui.composecommon.AppToolbar
import app.ui.composecommon.WeightedSpacer
import app.ui.composecommon.LocalAppColors
import app.ui.composecommon.LocalAppTypography
import app.ui.torderia.PhoneDisplayView

/**
 * Holds the view model shared by the composition callbacks and the cancel-state observer. Every
 * navigation wraps the next controller in RouterFactory.createStackedRouter before pushing it on
 * this controller's router.
 */
class NetSecurityMainController : BaseDialogController() {

    /**
     * Filled by the app component at the start of onCreateView, and must be set before the view
     * model is requested from the provider.
     */
    @Inject
    lateinit var viewModelFactory: NetSecurityMainViewModelFactory

    /**
     * Assigned in onCreateView, so anything that reads it, such as onCancelConfirmed, assumes the
     * view has already been created.
     */
    private lateinit var viewModel: NetSecurityMainViewModel

    /**
     * Maps the cancel flow onto the same onHide/onShow pair that onLoaderVisibleChange uses, where
     * onHide goes with a visible loader. Loading calls onHide, and both the error and cleared
     * states call onShow.
     */
    private fun handleState(state: NetSecurityMainViewModel.CancelState) {
        when (state) {
            is NetSecurityMainViewModel.CancelStateError -> {
                // onShow runs before the error is shown, so the loading-time onHide is undone
                // before showError reports the failure.
                onShow()
                showError(state.throwable, state.message)
            }
            is NetSecurityMainViewModel.CancelStateLoading -> onHide()
            is NetSecurityMainViewModel.CancelStateCleared -> onShow()
        }

    }

    /**
     * Serves the general action sheet. Only DOMAINS and NOTIFICATION_SETTINGS open a screen; any
     * other item is ignored.
     */
    private fun navigateToScreen(menuItem: TordeRiaMenuItem) {
        when (menuItem) {
            TordeRiaMenuItem.DOMAINS     -> router.pushController(RouterFactory.createStackedRouter(NetSecurityDomainsController()))
            TordeRiaMenuItem.NOTIFICATION_SETTINGS -> router.pushController(RouterFactory.createStackedRouter(NetSecurityNotificationsController()))
            else                                 -> Unit
        }
    }

    /**
     * Serves the per-plan sheet. OVERVIEW opens the overview screen for the plan's msisdn,
     * CANCEL_SUBSCRIPTION asks for confirmation before anything is cancelled, and any other item
     * does nothing.
     */
    private fun handleActionClick(menuItem: TordeRiaMenuItem, plan: NetSecurityActivePlan) {
        when (menuItem) {
            TordeRiaMenuItem.OVERVIEW            ->
                router.pushController(RouterFactory.createStackedRouter(NetSecurityOverviewController(plan.msisdn)))
            TordeRiaMenuItem.CANCEL_SUBSCRIPTION ->
                run {
                    Timber.d("------cancel plan: ${plan.msisdn}")
                    // Passes both the plan id and the msisdn, because the confirm handler forwards
                    // both to viewModel.cancelPlan.
                    showCancelDialog(plan.id, plan.msisdn)
                }
            else -> Unit
        }
    }

    /**
     * The three tracking helpers share the internet-security category and the CTA label and differ
     * only in the action string. This one fires for both the toolbar menu and the per-plan menu.
     */
    private fun trackActionMenuClick() {
        AnalyticsTracker.logEventWithLabel(
            getString(R.string.analytics_action_menu),
            getString(R.string.analytics_category_internet_security),
            getString(R.string.analytics_label_cta)
        )
    }

    /**
     * Logged just before the details screen for an offer is pushed.
     */
    private fun trackProceedToOrder() {
        AnalyticsTracker.logEventWithLabel(
            getString(R.string.analytics_proceed_to_order),
            getString(R.string.analytics_category_internet_security),
            getString(R.string.analytics_label_cta)
        )
    }

    /**
     * Logged just before the protection settings screen for a plan is pushed.
     */
    private fun trackProtectionSettings() {
        AnalyticsTracker.logEventWithLabel(
            getString(R.string.analytics_protection_settings),
            getString(R.string.analytics_category_internet_security),
            getString(R.string.analytics_label_cta)
        )
    }

    /**
     * Builds a confirmation dialog with a coral-red card. Confirm routes to onCancelConfirmed with
     * the plan id and msisdn, and Cancel routes to onCancelDismissed. activity!! throws if the
     * controller is not attached to an activity at this point.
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
     * Only starts the cancellation. Progress and failure come back through getCancelState to
     * handleState, which toggles the loader and shows errors.
     */
    private fun onCancelConfirmed(id: String, msisdn: String, dialog: Tele2Dialog) {
        viewModel.cancelPlan(id, msisdn)
        // The dialog is closed right after the request is made, without waiting for the cancel
        // result.
        dialog.dismiss()
    }

    /**
     * The order matters. Injection has to come first because the provider needs viewModelFactory.
     * The observer and the composition both need viewModel to be assigned.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup, savedViewState: Bundle?): View {
        Tele2App.getAppComponent(activity)
            .inject(this)

        // The view model is scoped to a store owner built around a weak reference to this
        // controller, and is created through the injected factory.
        viewModel = ViewModelProvider(
            ConductorViewModelStoreOwner(WeakReference(this)),
            viewModelFactory
        ).get(NetSecurityMainViewModel::class.java)

        // Clearing the observers tied to this owner first means a second onCreateView call does
        // not add a duplicate observer. Without it, handleState would run twice for each cancel
        // update.
        viewModel.getCancelState().removeObservers(this)
        viewModel.getCancelState().observe(this) { state -> handleState(state) }

        return ComposeView(container.context).apply {
            // The composition is disposed when the lifecycle of the view tree it is attached to is
            // destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    Surface {

                        // collectAsState with no initial value works only on a StateFlow, so every
                        // emitted ScreenState recomposes this block and is passed down to
                        // NetSecurityRoot.
                        val screenState = viewModel.getScreenState().collectAsState()
                        // Showing and hiding a sheet are suspend calls, so every sheet action is
                        // launched in this scope, which is tied to the composition.
                        val scope = rememberCoroutineScope()

                        // The general action sheet exists only while the service is enabled
                        val actionSheetState =
                            if (screenState.value.isEnabled) rememberNetSecurityBottomSheetState() else null
                        // The per-plan sheet state is created on every pass, whatever the enabled
                        // flag says, because the per-plan sheet is always composed.
                        val actionMenuState = rememberNetSecurityBottomSheetState()
                        // Records which plan's menu was opened last, so the sheet's click handler
                        // knows which plan to act on. While it is still null, clicks on the sheet
                        // are ignored.
                        val currentPlan = remember { mutableStateOf<NetSecurityActivePlan?>(null) }

                        // A Compose state map, so writes from onSearchQueryChanged recompose the
                        // plan list that reads it. It starts empty, and an empty map means every
                        // other-user plan is shown.
                        val plansFiltered = remember {
                            mutableStateMapOf<NetSecurityActivePlan, Boolean>()
                        }

                        // Uses the same condition that made actionSheetState non-null within this
                        // same pass, so the !! below cannot meet null.
                        if (screenState.value.isEnabled) {
                            NetSecurityBottomSheet(
                                scope = scope,
                                state = actionSheetState!!,
                                items = listOf(
                                    TordeRiaMenuItem.DOMAINS,
                                    TordeRiaMenuItem.NOTIFICATION_SETTINGS
                                ),
                                onClick = { item ->
                                    scope.launch {
                                        // The sheet is hidden first, inside the coroutine, so it
                                        // is closed by the time the next controller is pushed.
                                        actionSheetState.hide()
                                        navigateToScreen(item)
                                    }
                                })
                        }

                        // The per-plan sheet's onClick does not hide the sheet itself. It only
                        // forwards the tapped item together with currentPlan to handleActionClick.
                        NetSecurityBottomSheet(
                            scope = scope,
                            state = actionMenuState,
                            items = listOf(
                                TordeRiaMenuItem.OVERVIEW,
                                TordeRiaMenuItem.CANCEL_SUBSCRIPTION
                            ),
                            onClick = { item -> currentPlan.value?.let {handleActionClick(item, it) } }
                        )

                        // The callbacks work as follows. An order or settings tap logs analytics,
                        // then pushes the details screen for the offer or the protection screen
                        // for the plan's msisdn. The toolbar menu opens the general sheet, or does
                        // nothing while that sheet's state is null. A plan-menu tap stores the
                        // plan before showing the per-plan sheet. Each search change clears the
                        // map and refills it from viewModel.filterPlans, so only the latest
                        // query's result remains.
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

/**
 * A LazyItemScope extension, so it can only be placed inside a lazy list item. When isEnabled is
 * false, it adds a pending notice above the card, hides the menu icon and disables the
 * protection-settings button. The modifier styles only the card column, not the notice.
 */
@Composable
internal fun LazyItemScope.NetSecurityActivePlanLayout(
    modifier: Modifier = Modifier,
    plan: NetSecurityActivePlan,
    isEnabled: Boolean,
    onSettingsClick: (NetSecurityActivePlan) -> Unit,
    onMenuClick: (NetSecurityActivePlan) -> Unit,
) {
    // The pending notice sits outside the card's background, followed by a 4dp gap before the
    // card.
    if (!isEnabled) {
        AppInfoText(
            text = stringResource(id = R.string.internet_security_pending),
            modifier = Modifier.fillMaxWidth(),
        )
        Spacer(modifier = Modifier.height(4.dp))
    }

    Column(
        modifier = modifier
            .background(colorResource(id = R.color.backgroundCardColor))
            .padding(16.dp)
    ) {
        Row {
            PhoneDisplayView(plan.displayPhoneNumber)

            // The weighted spacer pushes the menu icon to the far end of the row, and the icon is
            // the only way to open the per-plan sheet.
            if (isEnabled) {
                Spacer(modifier = Modifier.weight(1f))
                Icon(
                    painter = painterResource(id = R.drawable.ic_menu),
                    contentDescription = null,
                    modifier = Modifier.clickable { onMenuClick.invoke(plan) },
                    tint = colorResource(id = R.color.iconDarkColor),
                )
            }
        }

        Spacer(modifier = Modifier.height(12.dp))

        Text(
            text = plan.title,
            style = LocalAppTypography.current.subtitle,
        )

        Spacer(modifier = Modifier.height(4.dp))

        Text(
            text = plan.priceText,
        )

        Spacer(modifier = Modifier.height(16.dp))

        // Follows isEnabled, and uses the disabled green background while the plan is pending.
        AppButtonGreen(
            text = stringResource(id = R.string.internet_security_btn_protection_settings),
            modifier = Modifier
                .fillMaxWidth()
                .height(60.dp),
            enabled = isEnabled,
            textAlign = TextAlign.Center,
            disabledBackgroundColor = colorResource(id = R.color.buttonBackgroundColorDisabledGreen2),
            fontSize = 16.sp,
            onClick = { onSettingsClick.invoke(plan) },
        )
    }
}

/**
 * A full-size column that places the "list is empty" text between two WeightedSpacer calls.
 */
@Composable
internal fun NetSecurityEmptyView() {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(start = 20.dp, top = 32.dp, end = 20.dp)
    ) {
        WeightedSpacer()

        Text(
            text = stringResource(id = R.string.label_list_is_empty),
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = LocalAppTypography.current.body
        )

        WeightedSpacer()
    }
}

/**
 * One incident tile: an icon and a bold 24sp count in a vertically centred row, with the title
 * below. The count is printed as a plain integer, so 0 shows as "0".
 */
@Composable
internal fun NetSecurityIncident(icon: Painter, title: String, count: Int) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(LocalAppColors.current.surface, RoundedCornerShape(4.dp))
            .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 16.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Image(icon, null)

            Spacer(modifier = Modifier.width(8.dp))

            Text(
                count.toString(),
                style = LocalAppTypography.current.subtitle.copy(
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Bold
                )
            )
        }

        Spacer(modifier = Modifier.height(20.dp))

        Text(title)
    }
}

/**
 * A divider, a heading, the caller's description, then three incident tiles in the fixed order
 * malicious, malware, phishing, with 8dp between tiles.
 */
@Composable
internal fun NetSecurityIncidentList(
    malicious: Int,
    malware: Int,
    phishing: Int,
    description: String,
) {
    Column {
        Divider(
            modifier = Modifier
                .height(1.dp)
                .background(LocalAppColors.current.divider)
        )

        Spacer(modifier = Modifier.height(20.dp))
        Text(
            stringResource(id = R.string.internet_security_incidents_title),
            style = LocalAppTypography.current.title.copy(fontWeight = FontWeight.Bold)
        )
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            description,
            style = LocalAppTypography.current.body.copy(fontSize = 12.sp)
        )

        Spacer(modifier = Modifier.height(20.dp))

        NetSecurityIncident(
            painterResource(id = R.drawable.ic_warning),
            stringResource(id = R.string.internet_security_incidents_malicious),
            malicious
        )

        Spacer(modifier = Modifier.height(8.dp))

        NetSecurityIncident(
            painterResource(id = R.drawable.ic_bug),
            stringResource(id = R.string.internet_security_incidents_malware),
            malware
        )

        Spacer(modifier = Modifier.height(8.dp))

        NetSecurityIncident(
            painterResource(id = R.drawable.ic_page_error),
            stringResource(id = R.string.internet_security_incidents_phishing),
            phishing
        )
    }
}

/**
 * An offer card: a dark header with the security icon and the title, which is cut to two lines,
 * then a description at least 150dp tall, the price and the order button.
 */
@Composable
internal fun NetSecurityOfferCard(
    offer: NetSecurityOffer,
    isOrderEnabled: Boolean,
    onOrderClick: (NetSecurityOffer) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.background(colorResource(R.color.backgroundCardColor))
    ) {
        Column(
            modifier = Modifier
                .background(colorResource(R.color.buttonBackgroundColorBlackBlue))
                .padding(top = 16.dp, bottom = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(R.drawable.ic_security),
                contentDescription = "",
            )

            Spacer(modifier = Modifier.height(16.dp))

            Text(
                offer.title,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp),
                maxLines = 2,
                style = LocalAppTypography.current.headline.copy(
                    color = Color.White,
                    fontSize = 30.sp,
                    textAlign = TextAlign.Center
                )
            )
        }

        Text(
            offer.description,
            modifier = Modifier
                .padding(start = 8.dp, top = 16.dp, end = 8.dp)
                .heightIn(min = 150.dp),
            style = LocalAppTypography.current.body.copy(color = colorResource(R.color.buttonTextColor))
        )

        // A weighted spacer with a 24dp height, placed between the description and the price
        // block.
        Spacer(
            modifier = Modifier
                .weight(1f)
                .height(24.dp)
        )

        AppPriceText(
            priceText = offer.priceText,
            discountPriceText = offer.discountPriceText,
            perMonthText = stringResource(R.string.internet_security_price_prefix)
        )
        Spacer(modifier = Modifier.height(1.dp))
        // The button is always drawn the same way. When isOrderEnabled is false, a tap is simply
        // swallowed rather than the button being disabled.
        AppButtonListItem(
            text = stringResource(R.string.internet_security_btn_order),
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 8.dp, end = 8.dp),
            onClick = { if (isOrderEnabled) onOrderClick(offer) }
        )
        Spacer(modifier = Modifier.height(10.dp))
    }
}

/**
 * A lazy list in this order: the current user's plan, the offer card, then, when other users have
 * plans, a header, an optional search field, the filtered plan entries and a closing divider.
 * isPending turns off both the current plan's controls and offer ordering.
 */
@Composable
internal fun NetSecurityPlansLayout(
    plan: NetSecurityActivePlan?,
    isPending: Boolean,
    offer: NetSecurityOffer?,
    otherUserPlans: List<NetSecurityActivePlan>,
    displayedPlans: Map<NetSecurityActivePlan, Boolean>,
    onSettingsClick: (NetSecurityActivePlan) -> Unit,
    onMenuClick: (NetSecurityActivePlan) -> Unit,
    onOrderClick: (NetSecurityOffer) -> Unit,
    onSearchQueryChanged: (String) -> Unit,
) {
    // Kept here so the field shows what the user typed. The caller only receives the change
    // callback and supplies the filtered map back through displayedPlans.
    var searchQuery by remember { mutableStateOf("") }
    LazyColumn(
        modifier = Modifier.background(LocalAppColors.current.background),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        if (plan != null) {
            item {
                NetSecurityActivePlanLayout(
                    plan = plan,
                    isEnabled = !isPending,
                    onSettingsClick = onSettingsClick,
                    onMenuClick = onMenuClick
                )
                Spacer(modifier = Modifier.height(12.dp))
            }
        }

        if (offer != null) {
            item {
                NetSecurityOfferCard(
                    offer = offer,
                    isOrderEnabled = !isPending,
                    onOrderClick = onOrderClick
                )
            }
        }

        // The whole other-users section, including its header and search field, is skipped when
        // the list is empty.
        if (otherUserPlans.isNotEmpty()) {
            item {
                Divider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 20.dp),
                    color = LocalAppColors.current.divider,
                    thickness = 2.dp
                )
                Text(
                    stringResource(R.string.internet_security_other_msisdn_title),
                    style = LocalAppTypography.current.title.copy(fontWeight = FontWeight.Bold)
                )
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    stringResource(R.string.internet_security_other_msisdn_desciption),
                    style = LocalAppTypography.current.caption
                )
                Spacer(modifier = Modifier.height(12.dp))

                // The search field is only offered for longer lists
                if (otherUserPlans.size >= 4) {
                    // Together with the 12dp spacer above, this leaves 20dp before the search
                    // field.
                    Spacer(modifier = Modifier.height(8.dp))

                    // Every keystroke updates the local text and calls onSearchQueryChanged with
                    // the full current text.
                    AppTextField(
                        modifier = Modifier.fillMaxWidth(),
                        text = searchQuery,
                        onValueChange = {
                            searchQuery = it
                            onSearchQueryChanged.invoke(it)
                        },
                        hint = stringResource(R.string.internet_security_search_hint),
                        leadingIcon = R.drawable.ic_search,
                        trailingIcon = R.drawable.ic_pencil,
                        singleLine = true,
                    )

                    Spacer(modifier = Modifier.height(12.dp))
                }
            }

            // One lazy item per plan, by index, even for plans that are filtered out. Those items
            // simply compose nothing.
            items(otherUserPlans.size) { index ->
                val item = otherUserPlans[index]

                // Shows the plan when the map marks it true or the map is empty. For example, with
                // a map of {A: true, B: false}, A is shown, B is not, and a plan C missing from
                // the map is hidden because null is not true.
                if (displayedPlans[item] == true || displayedPlans.isEmpty()) {
                    // Each other user's plan takes its enabled state from its own isOrderPending
                    // flag, not from the screen-level isPending.
                    NetSecurityActivePlanLayout(
                        plan = item,
                        isEnabled = !item.isOrderPending,
                        onSettingsClick = onSettingsClick,
                        onMenuClick = onMenuClick
                    )
                }
            }

            // The closing divider is emitted only inside this non-empty branch.
            item {
                Divider()
            }
        }
    }
}

/**
 * The screen root: a scaffold whose toolbar shows the menu action only when screenState.isEnabled,
 * and whose body is chosen from the ScreenState subtype. Every action is passed up to the caller
 * as a callback.
 */
@Composable
internal fun NetSecurityRoot(
    onNavigateBack: () -> Unit,
    screenState: ScreenState,
    displayedPlans: Map<NetSecurityActivePlan, Boolean>,
    onOrderClick: (NetSecurityOffer) -> Unit,
    onSettingsClick: (NetSecurityActivePlan) -> Unit,
    onMenuClick: () -> Unit,
    onPlanMenuClick: (NetSecurityActivePlan) -> Unit,
    onError: (error: Throwable, message: String) -> Unit,
    onLoaderVisibleChange: (Boolean) -> Unit,
    onSearchQueryChanged: (String) -> Unit,
) {
    Scaffold(
        topBar = {
            AppToolbar(
                title = stringResource(id = R.string.internet_security_header),
                onNavigationClick = onNavigateBack,
                actions = {
                    if (screenState.isEnabled) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_menu),
                            contentDescription = null,
                            modifier = Modifier
                                .padding(8.dp)
                                .clickable { onMenuClick.invoke() },
                            colorFilter = ColorFilter.tint(colorResource(id = R.color.iconDarkColor))
                        )
                    }
                }
            )
        }
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(LocalAppColors.current.background)
                .padding(horizontal = 16.dp)
        ) {
            // Only the Initial state counts as loading. The flag is reported to the caller on each
            // composition of this column, so the controller's loader follows the state.
            val isLoading = screenState is ScreenStateInitial
            onLoaderVisibleChange.invoke(isLoading)

            // The subtype checks come first. The isLoading branch is then the same as being in the
            // Initial state, and any other state leaves the body empty.
            when {
                screenState is ScreenStateActivePlan -> {
                    // When ordering is not enabled, the current plan is shown as pending and the
                    // offer's order button ignores taps.
                    NetSecurityPlansLayout(
                        plan = screenState.currentUserPlan,
                        isPending = !screenState.isOrderingEnabled,
                        offer = screenState.offer,
                        otherUserPlans = screenState.otherUserPlans,
                        displayedPlans = displayedPlans,
                        onSettingsClick = onSettingsClick,
                        onMenuClick = onPlanMenuClick,
                        onOrderClick = onOrderClick,
                        onSearchQueryChanged = onSearchQueryChanged
                    )
                }

                // The offer case is a scrollable column. Incident counts appear only while
                // ordering is enabled.
                screenState is ScreenStateOffers -> {
                    Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                        NetSecurityOfferCard(
                            offer = screenState.offer,
                            isOrderEnabled = screenState.isOrderingEnabled,
                            onOrderClick = onOrderClick
                        )
                        Spacer(modifier = Modifier.height(20.dp))
                        if (screenState.isOrderingEnabled) {
                            NetSecurityIncidentList(
                                screenState.incidents.maliciousCount,
                                screenState.incidents.malwareCount,
                                screenState.incidents.phishingCount,
                                stringResource(id = R.string.internet_security_incidents_general)
                            )
                        }
                        Spacer(modifier = Modifier.height(26.dp))
                    }
                }

                screenState is ScreenStateError -> {
                    // This runs once for each error state, not on every recomposition.
                    LaunchedEffect(screenState) {
                        onError.invoke(screenState.throwable, screenState.message)
                    }
                    // The body stays blank for an error. The error itself is shown by the onError
                    // callback, which the controller routes to showError.
                    Box {}
                }

                isLoading -> {
                    // The body stays blank while loading, because the loader is driven by
                    // onLoaderVisibleChange above.
                    Box {}
                }

                // Empty is checked after isLoading, but the two never overlap, because isLoading
                // is true only for the Initial state.
                screenState is ScreenStateEmpty -> {
                    NetSecurityEmptyView()
                }

                else -> {}
            }
        }
    }
}
