/*
 * Builds the protection-settings screen in Compose from a view-model state, with the screen owner
 * supplying callbacks and a router. NetSecurityProtectionRoot sets up a modal bottom-sheet menu
 * whose two entries push new controllers onto the router, and a scaffold whose toolbar menu icon
 * opens that sheet. Below the toolbar, NetSecurityProtectionContentByState picks what to show from
 * the state: nothing while idle or after an error, or a scrolling list of filter cards on success.
 * Filter toggles and rules clicks travel unchanged from each card up to the callbacks passed into
 * the root. The state this file keeps is the sheet state, the list scroll state and a one-time
 * scroll-nudge flag.
 */
package ui.protectionsettings

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.mvp.BaseView
import app.ui.composecommon.AppButtonBordered
import app.ui.composecommon.AppCheckbox
import app.ui.composecommon.AppInfoText
import app.ui.composecommon.AppToolbar
import app.ui.composecommon.LocalAppColors
import app.ui.composecommon.LocalAppTypography
import app.ui.torderia.TordeRiaAnalytics
import app.ui.torderia.TordeRiaMenuItem
import app.ui.torderia.NetSecurityBottomSheet
import com.bluelinelabs.conductor.Router
import com.npdconcept.android.tele2.postpaid.R
import torderia.NetSecurityDomainsController
import app.torderia.notifications.NetSecurityNotificationsController
import kotlinx.coroutines.launch
import lv.tele2.app.entities.torderia.NetSecurityFilter
import lv.tele2.app.entities.torderia.NetSecurityFilterType
import lv.tele2.app.utils.RouterFactory.createStackedRouter

/**
 * Draws one filter card: icon, bold title and checkbox in a row, then the description, then a
 * rules button only for filters that have rules.
 */
@Composable
fun NetSecurityFilterLayout(filter: NetSecurityFilter,
                            onFilterSwitch: (NetSecurityFilterType, Boolean) -> Unit,
                            onRulesClick: () -> Unit) {

    Column(modifier = Modifier
            .fillMaxWidth()
            .background(LocalAppColors.current.background)
            .padding(16.dp)) {

        Row(verticalAlignment = Alignment.CenterVertically) {
            Image(painter = painterResource(filter.drawableRes), contentDescription = null)
            Spacer(modifier = Modifier.width(8.dp))
            Text(filter.title, style = LocalAppTypography.current.title.copy(fontWeight = FontWeight.Bold))
            // This weighted spacer takes the leftover row width, which pushes the checkbox to the
            // right edge.
            Spacer(modifier = Modifier.weight(1f))
            // The card does not change the filter itself; it passes the filter's type and the new
            // checked value to onFilterSwitch.
            AppCheckbox(filter.isEnabled, {
                onFilterSwitch(filter.type, it)
            })
        }

        Spacer(modifier = Modifier.height(16.dp))

        AppInfoText(filter.description, modifier = Modifier.padding(start = 8.dp))

        Spacer(modifier = Modifier.height(16.dp))

        if (filter.hasRules) {
            AppButtonBordered(stringResource(R.string.internet_security_type_entertainmetnt_btn_rules),
                    modifier = Modifier.fillMaxWidth(),
                    enabled = filter.isEnabled) {
                onRulesClick()
            }
        }
    }
}

/**
 * Lays out a header with the info text and phone number, one card per filter, and two trailing
 * spacers.
 */
@Composable
fun NetSecurityFiltersList(number: String,
                           filters: List<NetSecurityFilter>,
                           filtersState: LazyListState,
                           onFilterSwitch: (NetSecurityFilterType, Boolean) -> Unit,
                           onRulesClick: () -> Unit) {

    val scope = rememberCoroutineScope()
    // Because this flag is remembered, the one-time nudge is not repeated on recomposition; it
    // resets only if this list leaves composition.
    val spacerNudged = remember { mutableStateOf(false) }

    LazyColumn(state = filtersState, verticalArrangement = Arrangement.spacedBy(8.dp)) {
        item {
            Column(modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 16.dp)) {
                // title
                Text(stringResource(R.string.internet_security_protection_settings_info))
                Spacer(modifier = Modifier.height(8.dp))
                // phone
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Image(painter = painterResource(R.drawable.ic_phone2), contentDescription = null,
                            colorFilter = ColorFilter.tint(colorResource(R.color.TaupeGray)))
                    Spacer(modifier = Modifier.width(8.dp))
                    Text(number, style = LocalAppTypography.current.body.copy(color = colorResource(R.color.TaupeGray)))
                }
            }
        }
        // Keys come from each filter type's title, so titles must be unique within the list, since
        // LazyColumn rejects duplicate keys.
        items(filters.size, key = { index ->
            filters[index].type.title
        }) { index ->
            val filter = filters[index]

            NetSecurityFilterLayout(filter, onFilterSwitch, onRulesClick)
        }
        item {
            Spacer(modifier = Modifier.height(16.dp))
        }
        // This trailing 300dp space lets the last filter scroll clear of the bottom edge; the
        // callback fires on every positioning, but the one-pixel back-scroll is launched only
        // the first time.
        item {
            // nudge the list scroll once this spacer has been positioned
            Spacer(modifier = Modifier
                    .height(300.dp)
                    .onGloballyPositioned {
                        if (!spacerNudged.value) {
                            spacerNudged.value = true
                            scope.launch {
                                // scrollBy suspends, so it runs in the composition's coroutine
                                // scope rather than inside the positioning callback.
                                filtersState.scrollBy(-1f)
                            }
                        }
                    })
        }
    }
}

/**
 * Maps the view-model state to content and drives the owner's loading indicator.
 */
@Composable
fun NetSecurityProtectionContentByState(screenState: NetSecurityProtectionViewModel.State,
                                        onRulesClick: () -> Unit,
                                        onFilterSwitch: (NetSecurityFilterType, Boolean) -> Unit,
                                        viewListener: BaseView) {

    Column(modifier = Modifier
            .fillMaxSize()
            .background(LocalAppColors.current.backgroundSecondary)) {
        when (screenState) {
            is NetSecurityProtectionViewModel.State.Idle -> {
                // The loading indicator is shown from composition, so it is requested again on
                // every recomposition while the state stays Idle.
                viewListener.showLoading()
                Box(contentAlignment = Alignment.Center) {
                }
            }
            is NetSecurityProtectionViewModel.State.StateSuccess -> {
                viewListener.hideLoading()
                // This scroll state is remembered only inside the success branch, so leaving
                // success and returning starts the list at the top again.
                val filtersState = rememberLazyListState()
                NetSecurityFiltersList(screenState.number,
                        screenState.filters, filtersState, onFilterSwitch, onRulesClick)
            }
            is NetSecurityProtectionViewModel.State.StateError -> {
                viewListener.hideLoading()
                // Keyed on the state, so the error is reported once per distinct error state
                // rather than on every recomposition; an unequal new error state reports again.
                LaunchedEffect(screenState) { viewListener.showError(screenState.throwable, screenState.message) }
                Box(contentAlignment = Alignment.Center) {
                }
            }
            else -> {
                // nothing to do
            }
        }
    }
}

/**
 * Top-level screen: owns the sheet state and coroutine scope shared by the menu icon and the
 * bottom sheet.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun NetSecurityProtectionRoot(router: Router,
                              screenState: NetSecurityProtectionViewModel.State,
                              onRulesClick: () -> Unit,
                              onFilterSwitch: (NetSecurityFilterType, Boolean) -> Unit,
                              viewListener: BaseView) {

    val scope = rememberCoroutineScope()
    // Together with skipHalfExpanded, rejecting HalfExpanded restricts the sheet to the Hidden and
    // Expanded positions.
    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true, confirmValueChange = {
        it != ModalBottomSheetValue.HalfExpanded
    })

    // Each menu choice wraps a new controller with createStackedRouter and pushes it, so every tap
    // opens a fresh instance; any other item is ignored.
    NetSecurityBottomSheet(scope, sheetState, listOf(TordeRiaMenuItem.DOMAINS,
            TordeRiaMenuItem.NOTIFICATION_SETTINGS)) { screen ->
        when (screen) {
            TordeRiaMenuItem.DOMAINS -> {
                val domainsController = NetSecurityDomainsController()
                router.pushController(createStackedRouter(domainsController))
            }
            TordeRiaMenuItem.NOTIFICATION_SETTINGS -> {
                val notifController = NetSecurityNotificationsController()
                router.pushController(createStackedRouter(notifController))
            }
            else -> {
            }
        }
    }

    Scaffold(topBar = {
        AppToolbar(title = stringResource(R.string.internet_security_protection_settings_header),
                router = router,
                actions = {
            Image(painter = painterResource(R.drawable.ic_menu), contentDescription = null,
                    modifier = Modifier
                            .padding(8.dp)
                            .clickable {
                                // show() suspends until the sheet animation finishes, so it is
                                // launched in the scope while the click handler returns at once.
                                scope.launch {
                                    sheetState.show()
                                }
                                // with() puts TordeRiaAnalytics in scope as a receiver so
                                // trackActionMenuClick can be called on viewListener; it runs on
                                // every tap, right after the sheet is asked to open.
                                with(TordeRiaAnalytics) { viewListener.trackActionMenuClick() }
                            },
                    colorFilter = ColorFilter.tint(colorResource(R.color.iconDarkColor)))
        })
    }) {
        NetSecurityProtectionContentByState(screenState, onRulesClick, onFilterSwitch, viewListener)
    }
}
