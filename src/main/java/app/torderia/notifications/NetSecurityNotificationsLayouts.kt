/*
 * Draws the notification settings of the network security service: an info item, an alert section
 * and a report section filled from the view model's loaded settings, and a closing spacer. The
 * root layout collects the view model's state and mirrors loading and errors on the host view. It
 * keeps every field of both sections as its own state, seeded from the loaded settings, and passes
 * the values down with change callbacks. Each section's Save builds a response from those values.
 * The root checks the contacts of the ticked channels before handing the response to the host
 * callback, and shows an error instead when they fail. ContactFields and ContactField draw the
 * tick boxes and text fields that both sections share.
 */
package app.torderia.notifications

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Checkbox
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.mvp.BaseView
import app.ui.composecommon.AppButtonGreen
import app.ui.composecommon.AppTextField
import app.ui.composecommon.AppToolbar
import app.ui.composecommon.LocalAppColors
import app.ui.composecommon.LocalAppTypography
import app.ui.composecommon.ValueToggle
import app.ui.torderia.NetSecurityBottomSheet
import app.ui.torderia.TordeRiaMenuItem
import app.validation.EmailValidator
import app.validation.RegexValidator
import com.bluelinelabs.conductor.Router
import com.npdconcept.android.tele2.postpaid.R
import lv.tele2.app.entities.torderia.NetSecurityAlertSettingsResponse
import lv.tele2.app.entities.torderia.NetSecurityReportFrequency
import lv.tele2.app.entities.torderia.NetSecurityReportSettingsResponse
import lv.tele2.app.utils.RouterFactory
import torderia.NetSecurityDomainsController

/**
 * The alert and report settings of the network security service. The fields start from the
 * loaded settings and are edited here; Save hands the section's settings to the host once the
 * phone number and e-mail of the enabled channels pass their validators.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun NetSecurityNotificationsRootLayout(
    router: Router,
    topContentStart: BaseView,
    onAlertSettingsChanged: (NetSecurityAlertSettingsResponse) -> Unit,
    onReportSettingsChanged: (NetSecurityReportSettingsResponse) -> Unit,
    phoneValidator: RegexValidator,
    emailValidator: EmailValidator,
    stateHolder: NetSecuritySettingsViewModel,
) {
    // Every new state from the view model recomposes the screen; both the LaunchedEffect and the
    // list below read it.
    val screenState by stateHolder.state.collectAsState()
    val scope = rememberCoroutineScope()
    val listState = rememberLazyListState()
    // With skipHalfExpanded the options sheet never stops half open, and NotHalfExpandedPredicate
    // is also asked before each change of its value.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = NotHalfExpandedPredicate,
        skipHalfExpanded = true
    )
    // Read here, during composition, because stringResource is composable and cannot be called
    // from the Save callbacks that use this text.
    val invalidContact = stringResource(R.string.internet_security_notifications_invalid_contact)
    // A channel that is switched on needs a value its validator accepts.
    val contactsValid = { phone: String, phoneOn: Boolean, email: String, emailOn: Boolean ->
        (!phoneOn || (phone.isNotEmpty() && phoneValidator.matches2(phone))) &&
            (!emailOn || emailValidator.matches2(email))
    }

    // Keyed on the state, so the effect runs again for each new state. Loading shows the host's
    // spinner, an error hides it and shows the message, and success or any other state just hides
    // it.
    LaunchedEffect(screenState) {
        when (val state = screenState) {
            is NetSecuritySettingsViewModel.ScreenStateLoading -> topContentStart.showLoading()
            is NetSecuritySettingsViewModel.ScreenStateError -> {
                // Hidden first, so a spinner left by the failed load does not stay up behind the
                // error.
                topContentStart.hideLoading()
                topContentStart.showError(state.throwable, state.message)
            }
            else -> topContentStart.hideLoading()
        }
    }

    // The options sheet holds a single entry, and choosing it pushes the domain list onto this
    // screen's router.
    NetSecurityBottomSheet(
        scope = scope,
        state = sheetState,
        items = listOf(TordeRiaMenuItem.DOMAINS),
        onClick = { item ->
            if (item == TordeRiaMenuItem.DOMAINS) {
                router.pushController(RouterFactory.createStackedRouter(NetSecurityDomainsController()))
            }
        }
    )

    // The toolbar's back arrow pops this controller. Its action row draws ToolbarNavigationIcon,
    // which is given the coroutine scope, the host view and the sheet state.
    Scaffold(
        topBar = {
            AppToolbar(
                title = stringResource(R.string.internet_security_action_menu_notification_settings),
                onNavigationClick = { router.popCurrentController() },
                actions = {
                    with(ToolbarNavigationIcon(scope, topContentStart, sheetState)) { RenderToolbar() }
                }
            )
        }
    ) { padding ->
        val settings = (screenState as? NetSecuritySettingsViewModel.ScreenStateSuccess)?.settings
        // settings stays null unless the state is ScreenStateSuccess, so while loading or after an
        // error the list holds only the info item and the closing spacer.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .background(LocalAppColors.current.background)
                .padding(padding),
            state = listState
        ) {
            item(content = NotificationComposables.infoItem)
            if (settings != null) {
                item {
                    // Each of these is keyed on settings. A new settings object from the view
                    // model resets every field to the loaded values, and between loads the user's
                    // edits survive recomposition.
                    var alertChoice by remember(settings) { mutableStateOf(settings.alertsPermission) }
                    var alertPhone by remember(settings) { mutableStateOf(settings.alertsPhone) }
                    var alertPhoneOn by remember(settings) { mutableStateOf(settings.isAlertsPhoneEnabled) }
                    var alertEmail by remember(settings) { mutableStateOf(settings.alertsEmail) }
                    var alertEmailOn by remember(settings) { mutableStateOf(settings.isAlertsEmailEnabled) }
                    var reportChoice by remember(settings) { mutableStateOf(settings.reportsPermission) }
                    var frequency by remember(settings) { mutableStateOf(settings.reportsFrequency) }
                    var reportPhone by remember(settings) { mutableStateOf(settings.reportsPhone) }
                    var reportPhoneOn by remember(settings) { mutableStateOf(settings.isReportsPhoneEnabled) }
                    var reportEmail by remember(settings) { mutableStateOf(settings.reportsEmail) }
                    var reportEmailOn by remember(settings) { mutableStateOf(settings.isReportsEmailEnabled) }
                    Column {
                        // The sections hold no state of their own. They draw these values and
                        // report edits through the callbacks, which write back into the variables
                        // above.
                        with(
                            AlertSettingsContentItem(
                                phone = alertPhone,
                                email = alertEmail,
                                onPhoneChange = { alertPhone = it },
                                onEmailChange = { alertEmail = it },
                                phoneEnabled = alertPhoneOn,
                                onPhoneEnabledChange = { alertPhoneOn = it },
                                emailEnabled = alertEmailOn,
                                onEmailEnabledChange = { alertEmailOn = it },
                                choice = alertChoice,
                                onChoiceChange = { alertChoice = it },
                                onResponse = {
                                    if (!it.enabled || contactsValid(alertPhone, alertPhoneOn, alertEmail, alertEmailOn)) {
                                        // A response with sending turned off passes unchecked;
                                        // otherwise each ticked channel must pass. Example: alerts
                                        // allowed, phone ticked and empty, so phone.isNotEmpty()
                                        // fails, the error is shown and nothing is sent. With the
                                        // phone unticked the number is not checked at all.
                                        onAlertSettingsChanged(it)
                                    } else {
                                        topContentStart.showError(IllegalArgumentException(invalidContact), invalidContact)
                                    }
                                },
                                editable = alertChoice.isAllowed
                            )
                        ) { RenderContent() }
                        with(
                            ReportSettingsContentItem(
                                onSettingsResponse = {
                                    if (!it.enabled || contactsValid(reportPhone, reportPhoneOn, reportEmail, reportEmailOn)) {
                                        onReportSettingsChanged(it)
                                    } else {
                                        // The same rule as for alerts, applied to the report
                                        // section's own phone and e-mail values.
                                        topContentStart.showError(IllegalArgumentException(invalidContact), invalidContact)
                                    }
                                },
                                choice = reportChoice,
                                onChoiceChange = { reportChoice = it },
                                frequency = frequency,
                                onFrequencyChange = { frequency = it },
                                phone = reportPhone,
                                onPhoneChange = { reportPhone = it },
                                phoneEnabled = reportPhoneOn,
                                onPhoneEnabledChange = { reportPhoneOn = it },
                                email = reportEmail,
                                onEmailChange = { reportEmail = it },
                                emailEnabled = reportEmailOn,
                                onEmailEnabledChange = { reportEmailOn = it },
                                editable = reportChoice.isAllowed
                            )
                        ) { RenderContent() }
                    }
                }
            }
            item(content = NotificationComposables.spacerItem)
        }
    }
}

/**
 * The alerts section: send or not, and the phone number and e-mail the alerts go to.
 */
@Composable
internal fun NetSecurityAlertsLayout(
    phone: String,
    email: String,
    onPhoneChange: (String) -> Unit,
    onEmailChange: (String) -> Unit,
    phoneEnabled: Boolean,
    onPhoneEnabledChange: (Boolean) -> Unit,
    emailEnabled: Boolean,
    onEmailEnabledChange: (Boolean) -> Unit,
    choice: NotificationChoice,
    onChoiceChange: (NotificationChoice) -> Unit,
    onResponse: (NetSecurityAlertSettingsResponse) -> Unit,
    editable: Boolean
) {
    // Every value shown here comes from the root, and each change goes back to it through a
    // callback.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(LocalAppColors.current.surface)
            .padding(16.dp)
    ) {
        Text(
            text = stringResource(R.string.internet_security_notifications_alerts_title),
            style = LocalAppTypography.current.subtitle
        )
        Spacer(Modifier.height(12.dp))
        // Offers every NotificationChoice. A new choice goes up to the root, which derives
        // editable from its isAllowed, so picking a value that disallows sending hides the fields
        // below.
        ValueToggle(
            values = NotificationChoice.values().toList(),
            selected = choice,
            onValueSelected = onChoiceChange,
            getTitle = { AlertTitleResolver(it) }
        )
        // Drawn only when editable, that is, while the chosen NotificationChoice allows sending.
        ContactFields(
            phone, onPhoneChange, phoneEnabled, onPhoneEnabledChange,
            email, onEmailChange, emailEnabled, onEmailEnabledChange, editable
        )
        Spacer(Modifier.height(16.dp))
        // A contact is sent only when sending is allowed and its channel is ticked, otherwise it
        // is null. Example: allowed, phone ticked and e-mail unticked gives msisdn = phone and
        // email = null. Not allowed gives enabled = false with both contacts null, whatever was
        // typed.
        AppButtonGreen(
            text = stringResource(R.string.internet_security_notifications_btn_save),
            modifier = Modifier.fillMaxWidth(),
            fontSize = LocalAppTypography.current.button.fontSize,
            onClick = {
                onResponse(
                    NetSecurityAlertSettingsResponse(
                        enabled = choice.isAllowed,
                        email = if (choice.isAllowed && emailEnabled) email else null,
                        msisdn = if (choice.isAllowed && phoneEnabled) phone else null
                    )
                )
            }
        )
    }
}

/**
 * The reports section: send or not, how often, and the phone number and e-mail the reports go
 * to.
 */
@Composable
internal fun NetSecurityReportsLayout(
    onSettingsResponse: (NetSecurityReportSettingsResponse) -> Unit,
    choice: NotificationChoice,
    onChoiceChange: (NotificationChoice) -> Unit,
    frequency: NetSecurityReportFrequency,
    onFrequencyChange: (NetSecurityReportFrequency) -> Unit,
    phone: String,
    onPhoneChange: (String) -> Unit,
    phoneEnabled: Boolean,
    onPhoneEnabledChange: (Boolean) -> Unit,
    email: String,
    onEmailChange: (String) -> Unit,
    emailEnabled: Boolean,
    onEmailEnabledChange: (Boolean) -> Unit,
    editable: Boolean
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(LocalAppColors.current.surface)
            .padding(16.dp)
    ) {
        Text(
            text = stringResource(R.string.internet_security_notifications_reports_title),
            style = LocalAppTypography.current.subtitle
        )
        Spacer(Modifier.height(12.dp))
        ValueToggle(
            values = NotificationChoice.values().toList(),
            selected = choice,
            onValueSelected = onChoiceChange,
            getTitle = { ReportTitleResolver(it) }
        )
        // The frequency choice is offered only while sending is allowed.
        if (editable) {
            Spacer(Modifier.height(12.dp))
            ValueToggle(
                values = NetSecurityReportFrequency.valuesAsList(),
                selected = frequency,
                onValueSelected = onFrequencyChange,
                getTitle = { ReportFrequencyLabelResolver(it) }
            )
        }
        ContactFields(
            phone, onPhoneChange, phoneEnabled, onPhoneEnabledChange,
            email, onEmailChange, emailEnabled, onEmailEnabledChange, editable
        )
        Spacer(Modifier.height(16.dp))
        // Contacts follow the same rule as in the alerts section. period always carries
        // frequency.rawValue, even with reports turned off; it is then the loaded or last picked
        // frequency.
        AppButtonGreen(
            text = stringResource(R.string.internet_security_notifications_btn_save),
            modifier = Modifier.fillMaxWidth(),
            fontSize = LocalAppTypography.current.button.fontSize,
            onClick = {
                onSettingsResponse(
                    NetSecurityReportSettingsResponse(
                        enabled = choice.isAllowed,
                        email = if (choice.isAllowed && emailEnabled) email else null,
                        msisdn = if (choice.isAllowed && phoneEnabled) phone else null,
                        period = frequency.rawValue
                    )
                )
            }
        )
    }
}

/** A ticked channel gets its field; the fields show only while sending is allowed. */
@Composable
private fun ContactFields(
    phone: String,
    onPhoneChange: (String) -> Unit,
    phoneEnabled: Boolean,
    onPhoneEnabledChange: (Boolean) -> Unit,
    email: String,
    onEmailChange: (String) -> Unit,
    emailEnabled: Boolean,
    onEmailEnabledChange: (Boolean) -> Unit,
    editable: Boolean
) {
    // Not editable means sending is off, so neither tick box nor field is drawn. The ticks and
    // texts keep their values in the root and come back when sending is allowed again.
    if (!editable) return
    Spacer(Modifier.height(12.dp))
    ContactField(
        stringResource(R.string.internet_security_notifications_phone),
        phone, onPhoneChange, phoneEnabled, onPhoneEnabledChange
    )
    ContactField(
        stringResource(R.string.internet_security_notifications_email),
        email, onEmailChange, emailEnabled, onEmailEnabledChange
    )
}

/**
 * Draws a tick box with the channel's label, and the channel's text field only while the box is
 * ticked; the label doubles as the field's hint. Unticking hides the field, but the typed text
 * stays in the root's state.
 */
@Composable
private fun ContactField(
    label: String,
    value: String,
    onValueChange: (String) -> Unit,
    enabled: Boolean,
    onEnabledChange: (Boolean) -> Unit
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Checkbox(checked = enabled, onCheckedChange = onEnabledChange)
        Text(text = label, style = LocalAppTypography.current.body)
    }
    if (enabled) {
        AppTextField(
            modifier = Modifier.fillMaxWidth(),
            text = value,
            onValueChange = onValueChange,
            hint = label,
            singleLine = true
        )
    }
}
