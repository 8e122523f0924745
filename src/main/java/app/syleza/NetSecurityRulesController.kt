/*
 * Shows the list of time-window rules for one phone number inside a dialog controller, and lets
 * the user add, edit and delete those rules. The controller injects a factory, gets the ViewModel,
 * asks it to fetch rules and hosts a Compose tree that redraws from the ViewModel's uiState flow.
 * NetSecurityRulesRoot holds all form state in remembered MutableStates: the open time period, day
 * mode, chosen days, start and end times, the edited row and the pending delete. It hands values
 * and callbacks down to NetSecurityRulesContainer, which lays out the rule rows, an inline edit
 * form and an add button drawn over the list. Finished rules travel back up as
 * NetSecurityRuleInterval objects to lambdas that call the ViewModel with the msisdn, and every
 * new screenState rebuilds the local edit mode.
 */
package app.syleza

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import app.base.BaseDialogController
import app.common.createBooleanCallback
import app.common.createErrorCallback
import app.common.createPopAction
import app.ui.composecommon.AppTheme
import java.lang.ref.WeakReference
import javax.inject.Inject
import lv.tele2.app.Tele2App
import lv.tele2.app.base.ConductorViewModelStoreOwner
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.npdconcept.android.tele2.postpaid.R
import app.ui.composecommon.AppButtonBorderless
import app.ui.composecommon.AppButtonGreen
import app.ui.composecommon.AppButtonListItem
import app.ui.composecommon.AppToolbar
import app.ui.composecommon.ConfirmationDialog
import app.ui.composecommon.DayOfWeekSelector
import app.ui.composecommon.DayOfWeekView
import app.ui.composecommon.LocalAppColors
import app.ui.composecommon.LocalAppTypography
import app.ui.composecommon.ValueToggleButton
import app.ui.composecommon.ValueToggle
import app.ui.composecommon.WheelHourPicker
import app.ui.composecommon.WheelPickerDefaults
import kotlinx.coroutines.launch
import lv.tele2.app.entities.HourPickerTime
import lv.tele2.app.entities.torderia.AppDayOfWeek
import lv.tele2.app.entities.torderia.DayPeriod
import lv.tele2.app.entities.torderia.NetSecurityRuleInterval
import lv.tele2.app.entities.torderia.TimePeriod

/**
 * Dialog controller that ties the rules ViewModel to the Compose screen; it reads the phone number
 * from its args Bundle and forwards each user action to the ViewModel together with that number.
 */
class NetSecurityRulesController : BaseDialogController {

    /**
     * Filled by the inject call in onCreateView, so it must not be read before that call has run.
     */
    @Inject
    lateinit var viewModelFactory: NetSecurityViewModelFactory
    /**
     * Read lazily from the "key_msisdn" entry written by the String constructor; if the key is
     * missing, the value is the empty string rather than null.
     */
    private val msisdn: String by lazy { args.getString("key_msisdn") ?: "" }
    private lateinit var viewModel: NetSecurityRulesViewModel

    /**
     * Packs the number into a Bundle under the same key that msisdn reads, then delegates to the
     * Bundle constructor, so both ways of building the controller end up with their data in args.
     */
    constructor(msisdn: String) : this(
        Bundle().apply {
            putString("key_msisdn", msisdn)
        }
    )

    constructor(args: Bundle) : super(args)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup,
        savedViewState: Bundle?
    ): View {
        // Injection has to happen before the next line, because ViewModelProvider reads
        // viewModelFactory.
        Tele2App.getAppComponent(container.context).inject(this)

        // The store owner receives the controller only through a WeakReference, so this object
        // does not hold the controller strongly.
        val store = ConductorViewModelStoreOwner(WeakReference(this))
        viewModel = ViewModelProvider(store, viewModelFactory).get(NetSecurityRulesViewModel::class.java)

        // Runs on every onCreateView, so each time the view is rebuilt the rules are requested
        // again for the current msisdn.
        viewModel.fetchRules(msisdn)

        return ComposeView(container.context).apply {
            setContent {
                AppTheme {
                    // collectAsState turns the uiState flow into Compose state, so each value it
                    // emits recomposes NetSecurityRulesRoot with the new screen state.
                    val state by viewModel.uiState.collectAsState()

                    NetSecurityRulesRoot(
                        screenState = state,
                        onError = this@NetSecurityRulesController.createErrorCallback(),
                        onLoaderVisibilityChanged = this@NetSecurityRulesController.createBooleanCallback(),
                        phoneNumber = viewModel.formattedMsisdn,
                        onNavigateBack = this@NetSecurityRulesController.createPopAction(),
                        onDeleteClicked = { viewModel.removeRule(msisdn, it) },
                        onSaveEditClicked = { old, new -> viewModel.updateRule(msisdn, old, new) },
                        onSaveClicked = { viewModel.addRule(msisdn, it) },
                    )
                }
            }
        }
    }

    companion object
}

// Consumes only the vertical part of nested scrolls and flings
private val VerticalScrollConsumer = object : NestedScrollConnection {
    // Returning a value as consumed takes it away from the child before the child scrolls. For
    // available (5, 12) this returns (0, 12): all vertical movement is consumed and the horizontal
    // 5 is passed on.
    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset =
        available.copy(x = 0f)

    // Applies the same split to flings: a velocity of (300, -800) is consumed as (0, -800).
    override suspend fun onPreFling(available: Velocity): Velocity =
        available.copy(x = 0f)
}

// Consumes only the horizontal part of nested scrolls and flings
private val HorizontalScrollConsumer = object : NestedScrollConnection {
    // This is the mirror of the vertical consumer: for available (5, 12) it returns (5, 0), so
    // only the vertical part reaches the child.
    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset =
        available.copy(y = 0f)

    override suspend fun onPreFling(available: Velocity): Velocity =
        available.copy(y = 0f)
}

/**
 * These getter and setter pairs only read or write MutableState.value. Each write marks every
 * composable that read that state for recomposition, and that is how the form callbacks below
 * redraw the screen.
 */
private fun getRulesEditState(states: MutableState<RulesEditState>) = states.value
private fun setRulesEditState(states: MutableState<RulesEditState>, value: RulesEditState) {
    states.value = value
}

private fun getEditedRuleIndex(states: MutableState<Int>) = states.value
private fun setEditedRuleIndex(states: MutableState<Int>, value: Int) {
    states.value = value
}

private fun getRuleToDelete(states: MutableState<NetSecurityRuleInterval?>) = states.value
private fun setRuleToDelete(states: MutableState<NetSecurityRuleInterval?>, value: NetSecurityRuleInterval?) {
    states.value = value
}

private fun getSelectedTimePeriod(states: MutableState<TimePeriod>) = states.value
private fun setSelectedTimePeriod(states: MutableState<TimePeriod>, value: TimePeriod) {
    states.value = value
}

private fun getPreviousTimePeriod(states: MutableState<TimePeriod>) = states.value
private fun setPreviousTimePeriod(states: MutableState<TimePeriod>, value: TimePeriod) {
    states.value = value
}

private fun isSelectedFlag(states: MutableState<Boolean>) = states.value
private fun setSelectedFlag(states: MutableState<Boolean>, value: Boolean) {
    states.value = value
}

/**
 * Container, content and header heights are whole pixels as reported by onSizeChanged and
 * onGloballyPositioned, not dp.
 */
private fun getContainerHeight(states: MutableState<Int>) = states.value
private fun setContainerHeight(states: MutableState<Int>, value: Int) {
    states.value = value
}

private fun getContentHeight(states: MutableState<Int>) = states.value
private fun setContentHeight(states: MutableState<Int>, value: Int) {
    states.value = value
}

private fun getHeaderHeight(states: MutableState<Int>) = states.value
private fun setHeaderHeight(states: MutableState<Int>, value: Int) {
    states.value = value
}

/**
 * The button offset is kept as a float pixel position and converted to dp only where the add
 * button is placed.
 */
private fun getButtonOffset(states: MutableState<Float>) = states.value
private fun setButtonOffset(states: MutableState<Float>, value: Float) {
    states.value = value
}

private fun isConfirmationVisible(states: MutableState<Boolean>) = states.value
private fun setConfirmationVisible(states: MutableState<Boolean>, value: Boolean) {
    states.value = value
}

private fun getDayPeriod(states: MutableState<DayPeriod>) = states.value
private fun setDayPeriod(states: MutableState<DayPeriod>, value: DayPeriod) {
    states.value = value
}

private fun getTimeFrom(states: MutableState<HourPickerTime>) = states.value
private fun setTimeFrom(states: MutableState<HourPickerTime>, value: HourPickerTime) {
    states.value = value
}

private fun getTimeTo(states: MutableState<HourPickerTime>) = states.value
private fun setTimeTo(states: MutableState<HourPickerTime>, value: HourPickerTime) {
    states.value = value
}

/**
 * Restores the form defaults used when creating or cancelling: no time period open, DAILY mode,
 * the default evening and afternoon times, and no days ticked. Because the map is cleared, the
 * save button depends only on DAILY until a day is chosen.
 */
private fun resetEditState(
    selectedDayStates: SnapshotStateMap<AppDayOfWeek, Boolean>,
    selectedTimePeriodStates: MutableState<TimePeriod>,
    dayPeriodStates: MutableState<DayPeriod>,
    timeFromStates: MutableState<HourPickerTime>,
    timeToStates: MutableState<HourPickerTime>
) {
    setSelectedTimePeriod(selectedTimePeriodStates, TimePeriod.NONE)
    setDayPeriod(dayPeriodStates, DayPeriod.DAILY)
    setTimeFrom(timeFromStates, HourPickerDefaults.eveningTime())
    setTimeTo(timeToStates, HourPickerDefaults.afternoonTime())
    selectedDayStates.clear()
}

/**
 * Two toggles show the current start and end times with a dash between them. Each tap is passed
 * through changePeriod, so tapping the toggle that is already active reports NONE.
 */
@Composable
internal fun TimePeriodSelector(
    timeFrom: HourPickerTime,
    timeTo: HourPickerTime,
    onSelected: (TimePeriod) -> Unit,
    selectedPeriod: TimePeriod,
) {
    // Only the active period's toggle is drawn as selected; when selectedPeriod is NONE, neither
    // is.
    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        ValueToggleButton(
            text = timeFrom.toString(),
            onSelected = { onSelected(changePeriod(TimePeriod.FROM, selectedPeriod)) },
            selected = selectedPeriod == TimePeriod.FROM
        )
        Spacer(modifier = Modifier.width(16.dp))
        Image(painter = painterResource(id = R.drawable.ic_dash), contentDescription = null)
        Spacer(modifier = Modifier.width(16.dp))
        ValueToggleButton(
            text = timeTo.toString(),
            onSelected = { onSelected(changePeriod(TimePeriod.TO, selectedPeriod)) },
            selected = selectedPeriod == TimePeriod.TO
        )
    }
}

/**
 * Decides what a tap on a period toggle means. Tapping the period that is already selected
 * deselects it, and tapping the other period switches to it. For example, (FROM, FROM) gives NONE
 * and (TO, FROM) gives TO.
 */
fun changePeriod(
    newSelection: TimePeriod,
    oldSelection: TimePeriod
): TimePeriod {
    return if (newSelection == oldSelection) {
        TimePeriod.NONE
    } else {
        newSelection
    }
}

/**
 * Form for one rule: period toggles with an animated hour wheel, a day-mode toggle, a weekday
 * selector, and cancel and save buttons. It owns no rule data: every value comes in as a parameter
 * and every change goes out through a callback, and onSaveClicked passes isEditing back so the
 * caller knows whether the form creates or replaces a rule.
 */
@Composable
fun NetSecurityRuleEditView(
    modifier: Modifier = Modifier,
    timePeriod: TimePeriod,
    onTimePeriodSelected: (TimePeriod) -> Unit,
    dayPeriod: DayPeriod,
    onDayPeriodSelected: (DayPeriod) -> Unit,
    selectedDays: Map<AppDayOfWeek, Boolean>,
    onSelectedDay: (AppDayOfWeek, Boolean) -> Unit,
    timeFrom: HourPickerTime,
    onTimeFromSelected: (HourPickerTime) -> Unit,
    timeTo: HourPickerTime,
    onTimeToSelected: (HourPickerTime) -> Unit,
    onSaveClicked: (Boolean) -> Unit,
    isEditing: Boolean,
    showCancel: Boolean,
    onCancelEditingClicked: () -> Unit,
) {
    // Remembers the period that should be open once an animation step finishes. It is seeded from
    // the first timePeriod only; after that, only the tap handler and the effect below update it.
    val previousTimePeriod = remember { mutableStateOf(timePeriod) }
    // Starts as false, so the first time a period opens the wheel animates in instead of just
    // appearing.
    val pickerVisibility = remember { MutableTransitionState(false) }
    // The target is set again on every recomposition from timePeriod, so the wheel's visibility
    // always follows the parent's selected period.
    pickerVisibility.targetState = timePeriod.isSelected()
    // The flag is true when the last tap can be handled in one step, and false when it was a
    // direct switch between two open periods that needs the close-then-reopen sequence below.
    val selectedFlag = remember { mutableStateOf(false) }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(LocalAppColors.current.surface)
            .padding(16.dp)
    ) {
        Text(
            text = stringResource(id = R.string.internet_security_rules_time),
            style = LocalAppTypography.current.body.copy(fontSize = 15.sp, fontWeight = FontWeight.Bold)
        )
        Spacer(modifier = Modifier.height(8.dp))
        TimePeriodSelector(
            timeFrom = timeFrom,
            timeTo = timeTo,
            onSelected = {
                setSelectedFlag(selectedFlag, it.isNotSelected() || it.isSelected() && timePeriod.isNotSelected())
                if (isSelectedFlag(selectedFlag)) {
                    setPreviousTimePeriod(previousTimePeriod, it)
                }
                onTimePeriodSelected(it)
            },
            selectedPeriod = timePeriod
        )
        // Switching straight from one period to the other first closes the picker
        // and reopens it for the new period once the animation has finished
        LaunchedEffect(pickerVisibility.isIdle, timePeriod, getPreviousTimePeriod(previousTimePeriod)) {
            // This waits for the running show or hide animation to finish (isIdle) before acting,
            // and does nothing for one-step taps.
            if (!isSelectedFlag(selectedFlag) && pickerVisibility.isIdle) {
                // First step of the FROM-to-TO trace: timePeriod is now TO but the saved value is
                // FROM. So it records TO and emits NONE, which makes the visibility target false
                // and the wheel starts to hide.
                if (timePeriod.isSelected() && getPreviousTimePeriod(previousTimePeriod) != timePeriod) {
                    setPreviousTimePeriod(previousTimePeriod, timePeriod)
                    onTimePeriodSelected(TimePeriod.NONE)
                    // Returning here stops the same run from reopening the wheel straight away;
                    // the reopen waits until the hide animation becomes idle again and restarts
                    // this effect.
                    return@LaunchedEffect
                }
                // Second step: once the hide finishes, timePeriod is NONE and the saved value is
                // TO, so TO is selected again and the wheel animates back in showing the end time.
                if (timePeriod.isNotSelected() && getPreviousTimePeriod(previousTimePeriod).isSelected()) {
                    onTimePeriodSelected(getPreviousTimePeriod(previousTimePeriod))
                }
            }
        }
        AnimatedVisibility(visibleState = pickerVisibility) {
            Spacer(modifier = Modifier.height(8.dp))
            WheelHourPicker(
                modifier = Modifier.fillMaxWidth(),
                time = when (timePeriod) {
                    TimePeriod.FROM -> timeFrom
                    TimePeriod.TO -> timeTo
                    TimePeriod.NONE -> timeFrom
                },
                minTime = when (timePeriod) {
                    TimePeriod.FROM -> HourPickerTime.min
                    TimePeriod.TO -> HourPickerTime(1)
                    TimePeriod.NONE -> HourPickerTime(0, 0)
                },
                maxTime = when (timePeriod) {
                    TimePeriod.FROM -> HourPickerTime(23, 0)
                    TimePeriod.TO -> HourPickerTime.max
                    TimePeriod.NONE -> HourPickerTime(0, 0)
                },
                textColor = LocalAppColors.current.textPrimary,
                selectorProperties = WheelPickerDefaults.selectorProperties(
                    shape = RoundedCornerShape(5.dp),
                    color = LocalAppColors.current.primary.copy(alpha = 0.06f)
                ),
                timePeriod = timePeriod,
                onTimeSelected = {
                    when (timePeriod) {
                        TimePeriod.FROM -> onTimeFromSelected(it)
                        TimePeriod.TO -> onTimeToSelected(it)
                        TimePeriod.NONE -> Unit
                    }
                }
            )
        }

        Spacer(modifier = Modifier.height(24.dp))
        Text(
            text = stringResource(id = R.string.internet_security_days_interval),
            style = LocalAppTypography.current.body.copy(fontSize = 15.sp, fontWeight = FontWeight.Bold)
        )
        Spacer(modifier = Modifier.height(8.dp))
        ValueToggle(
            values = DayPeriod.values().toList(),
            selected = dayPeriod,
            onValueSelected = { onDayPeriodSelected(it) },
            getTitle = { stringResource(it.titleRes) }
        )
        Spacer(modifier = Modifier.height(24.dp))
        DayOfWeekSelector(
            selectedItems = selectedDays,
            onSelectChanged = onSelectedDay,
            enabled = dayPeriod == DayPeriod.CUSTOM,
        )
        Spacer(modifier = Modifier.height(24.dp))
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min)
        ) {
            if (showCancel) {
                AppButtonBorderless(
                    text = stringResource(R.string.internet_security_rules_btn_cancel),
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight(),
                    onClick = onCancelEditingClicked
                )
                Spacer(modifier = Modifier.width(12.dp))
            }
            AppButtonGreen(
                text = stringResource(R.string.internet_security_rules_btn_save),
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight(),
                enabled = selectedDays.containsValue(true) || dayPeriod == DayPeriod.DAILY,
                textAlign = TextAlign.Center,
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
                onClick = { onSaveClicked(isEditing) }
            )
        }
    }
}

/**
 * One saved rule in read mode: the time text, an edit button that reports the row index, and a
 * delete button that reports the whole rule object.
 */
@Composable
fun NetSecurityRuleView(
    modifier: Modifier = Modifier,
    rule: NetSecurityRuleInterval,
    intervalIndex: Int,
    onDeleteClicked: (NetSecurityRuleInterval) -> Unit,
    onEditClicked: (Int) -> Unit,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(LocalAppColors.current.surface)
            .padding(16.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = rule.timePeriodText,
                modifier = Modifier.weight(1f),
                style = LocalAppTypography.current.body
            )
            IconButton(
                onClick = { onEditClicked(intervalIndex) },
                modifier = Modifier.size(24.dp)
            ) {
                Icon(painter = painterResource(id = R.drawable.ic_dash), contentDescription = null)
            }
            Spacer(modifier = Modifier.width(8.dp))
            IconButton(
                onClick = { onDeleteClicked(rule) },
                modifier = Modifier.size(24.dp)
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_trash_1dp),
                    contentDescription = null
                )
            }
        }
        Spacer(modifier = Modifier.height(16.dp))
        DayOfWeekView(rule.days)
    }
}

/**
 * Lays out the scrolling list: a header showing the number, one row per rule with the edited row
 * shown as the form, a trailing create form or empty notice depending on rulesEditState, and an
 * add button placed over the list. Its layout state is only measured sizes and the add button's
 * position, all tracked in pixels.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun NetSecurityRulesContainer(
    phoneNumber: String,
    rulesEditState: RulesEditState,
    ruleIntervals: List<NetSecurityRuleInterval>,
    timePeriod: TimePeriod,
    onTimePeriodSelected: (TimePeriod) -> Unit,
    dayPeriod: DayPeriod,
    onDayPeriodSelected: (DayPeriod) -> Unit,
    selectedDays: Map<AppDayOfWeek, Boolean>,
    onSelectedDay: (AppDayOfWeek, Boolean) -> Unit,
    timeFrom: HourPickerTime,
    onTimeFromSelected: (HourPickerTime) -> Unit,
    timeTo: HourPickerTime,
    onTimeToSelected: (HourPickerTime) -> Unit,
    onSaveClicked: (Boolean) -> Unit,
    onDeleteClicked: (NetSecurityRuleInterval) -> Unit,
    onAddRuleClicked: () -> Unit,
    onEditClicked: (Int) -> Unit,
    editedRuleIndex: Int,
    onCancelEditingClicked: () -> Unit
) {
    // The scope launches bringIntoView calls, which suspend and so cannot run directly inside
    // click callbacks.
    val scope = rememberCoroutineScope()
    val listState = rememberLazyListState()
    // Both the in-row edit form and the create form attach this single requester, so a
    // bring-into-view call scrolls to whichever form is composed.
    val bringIntoViewRequester = remember { BringIntoViewRequester() }
    val containerHeight = remember { mutableStateOf(0) }
    val contentHeight = remember { mutableStateOf(0) }
    val headerHeight = remember { mutableStateOf(0) }

    val localDensity = LocalDensity.current

    val buttonOffset = remember { mutableStateOf(0f) }

    // True when the rules reach close to the bottom, so the add button follows the list
    val bottomDistanceCheckPassed by remember {
        derivedStateOf {
            getContentHeight(contentHeight) + 500 > getContainerHeight(containerHeight)
        }
    }

    // The Box reports its own height, which is used both for the check above and for the pinned
    // button position.
    Box(
        modifier = Modifier
            .fillMaxHeight()
            .onSizeChanged { setContainerHeight(containerHeight, it.height) }
    ) {
        LazyColumn(
            modifier = Modifier
                .padding(bottom = 16.dp)
                .fillMaxHeight(),
            state = listState,
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            item {
                Text(
                    text = phoneNumber,
                    modifier = Modifier.onSizeChanged { setHeaderHeight(headerHeight, it.height) },
                    style = LocalAppTypography.current.body
                )
            }
            items(
                count = ruleIntervals.size,
                key = { "${ruleIntervals[it].timePeriodText}_$it" },
                contentType = { it == editedRuleIndex }
            ) { index ->
                val itemModifier = if (index == ruleIntervals.lastIndex) {
                    // Only the last rule row reports a position. Its bottom is the header height
                    // plus the row's y in its parent plus its height; for example, 60 + 400 + 300
                    // = 760 px is stored as both the content height and the button offset. With no
                    // rules, nothing writes these values, so they keep their last measurement.
                    Modifier.onGloballyPositioned { coordinates ->
                        val bottom = getHeaderHeight(headerHeight) +
                                coordinates.positionInParent().y + coordinates.size.height
                        setContentHeight(contentHeight, bottom.toInt())
                        setButtonOffset(buttonOffset, bottom)
                    }
                } else {
                    Modifier
                }
                // Editing happens in place: the row at editedRuleIndex shows the form with
                // isEditing true, and -1 matches no row.
                if (index == editedRuleIndex) {
                    NetSecurityRuleEditView(
                        modifier = itemModifier.bringIntoViewRequester(bringIntoViewRequester),
                        timePeriod = timePeriod,
                        onTimePeriodSelected = {
                            onTimePeriodSelected(it)
                            scope.launch { bringIntoViewRequester.bringIntoView() }
                        },
                        dayPeriod = dayPeriod,
                        onDayPeriodSelected = onDayPeriodSelected,
                        selectedDays = selectedDays,
                        onSelectedDay = onSelectedDay,
                        timeFrom = timeFrom,
                        onTimeFromSelected = onTimeFromSelected,
                        timeTo = timeTo,
                        onTimeToSelected = onTimeToSelected,
                        onSaveClicked = onSaveClicked,
                        isEditing = true,
                        showCancel = true,
                        onCancelEditingClicked = onCancelEditingClicked,
                    )
                } else {
                    NetSecurityRuleView(
                        modifier = itemModifier,
                        rule = ruleIntervals[index],
                        intervalIndex = index,
                        onDeleteClicked = onDeleteClicked,
                        onEditClicked = onEditClicked
                    )
                }
            }
            // EMPTY_RULES adds the empty notice. Both resting states add a 72 dp spacer below the
            // rows, because the add button is drawn over the list in exactly these states.
            // EDITING_RULE adds nothing here.
            when (rulesEditState) {
                RulesEditState.EMPTY_RULES, RulesEditState.STANDBY -> {
                    if (rulesEditState == RulesEditState.EMPTY_RULES) {
                        item {
                            NetSecurityRulesEmptyView()
                        }
                    }
                    item {
                        Spacer(modifier = Modifier.height(72.dp))
                    }
                }

                RulesEditState.CREATING_RULE -> {
                    // The enum value itself is the key, so there is at most one create-form item.
                    item(key = rulesEditState) {
                        NetSecurityRuleEditView(
                            modifier = Modifier.bringIntoViewRequester(bringIntoViewRequester),
                            timePeriod = timePeriod,
                            onTimePeriodSelected = {
                                onTimePeriodSelected(it)
                                scope.launch { bringIntoViewRequester.bringIntoView() }
                            },
                            dayPeriod = dayPeriod,
                            onDayPeriodSelected = onDayPeriodSelected,
                            selectedDays = selectedDays,
                            onSelectedDay = onSelectedDay,
                            timeFrom = timeFrom,
                            onTimeFromSelected = onTimeFromSelected,
                            timeTo = timeTo,
                            onTimeToSelected = onTimeToSelected,
                            onSaveClicked = onSaveClicked,
                            isEditing = false,
                            showCancel = ruleIntervals.isNotEmpty(),
                            onCancelEditingClicked = onCancelEditingClicked,
                        )
                    }
                }

                else -> Unit
            }

            item {
                Spacer(modifier = Modifier.height(16.dp))
            }
            item {
                Spacer(modifier = Modifier.height(36.dp))
            }
        }

        // The add button is drawn in the same two states that reserve the spacer above, and it is
        // hidden while a form is open.
        if (rulesEditState == RulesEditState.EMPTY_RULES || rulesEditState == RulesEditState.STANDBY) {
            AppButtonListItem(
                text = stringResource(R.string.internet_security_rules_btn_new),
                modifier = Modifier
                    .offset(
                        y = if (bottomDistanceCheckPassed) {
                            (getButtonOffset(buttonOffset) / localDensity.density + 90).dp
                        } else {
                            (getContainerHeight(containerHeight) / localDensity.density).dp - 70.dp
                        }
                    )
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                startContent = painterResource(R.drawable.ic_add_white),
                onClick = onAddRuleClicked
            )
        }
    }
}

/**
 * Placeholder card shown in place of rules when the state is EMPTY_RULES.
 */
@Composable
fun NetSecurityRulesEmptyView() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(LocalAppColors.current.surface)
            .padding(horizontal = 16.dp, vertical = 20.dp)
    ) {
        Text(
            text = stringResource(R.string.internet_security_rules_empty),
            style = LocalAppTypography.current.body
        )
    }
}

/**
 * Owns the form state shared by creating and editing, converts the form into
 * NetSecurityRuleInterval objects on save, routes deletes through a confirmation dialog, and
 * reports loading and error states to the host.
 */
@Composable
fun NetSecurityRulesRoot(
    screenState: NetSecurityRulesViewModel.ScreenState,
    onError: (Throwable, String) -> Unit,
    onLoaderVisibilityChanged: (Boolean) -> Unit,
    phoneNumber: String,
    onNavigateBack: () -> Unit,
    onSaveClicked: (NetSecurityRuleInterval) -> Unit,
    onSaveEditClicked: (NetSecurityRuleInterval, NetSecurityRuleInterval) -> Unit,
    onDeleteClicked: (NetSecurityRuleInterval) -> Unit,
) {
    // Controls whether the delete dialog is shown; it is turned on by a row's delete button and
    // changed by the dialog through setShowDialog.
    val confirmationState = remember {
        mutableStateOf(false)
    }
    // Holds the rule chosen for deletion while the dialog is open, so the confirm button knows
    // which rule to remove.
    val ruleToDeleteState = remember {
        mutableStateOf<NetSecurityRuleInterval?>(null)
    }

    val selectedTimePeriodState = remember {
        mutableStateOf(TimePeriod.NONE)
    }

    val dayPeriodState = remember {
        mutableStateOf(DayPeriod.DAILY)
    }

    val selectedDayState = remember {
        // This map object is created once per composition and is changed in place by clear, put
        // and putAll rather than replaced.
        AppDayOfWeek.validValuesAsMap
    }

    val timeFromState = remember {
        mutableStateOf(HourPickerDefaults.eveningTime())
    }

    val timeToState = remember {
        mutableStateOf(HourPickerDefaults.afternoonTime())
    }

    // This is keyed on screenState. Every new screenState rebuilds it from
    // screenState.rulesEditState, which replaces a local CREATING_RULE or EDITING_RULE.
    val rulesEditState = remember(screenState) {
        mutableStateOf(screenState.rulesEditState)
    }

    // -1 means that no row is being edited; the container compares row indices against this value.
    val editedRuleIndexState = remember {
        mutableStateOf(-1)
    }

    Scaffold(
        topBar = {
            AppToolbar(
                title = stringResource(id = R.string.internet_security_rules_header),
                onNavigationClick = onNavigateBack
            )
        }
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(LocalAppColors.current.background)
        ) {
            NetSecurityRulesContainer(
                phoneNumber = phoneNumber,
                rulesEditState = getRulesEditState(rulesEditState),
                ruleIntervals = screenState.rules,
                timePeriod = getSelectedTimePeriod(selectedTimePeriodState),
                onTimePeriodSelected = {
                    setSelectedTimePeriod(selectedTimePeriodState, it)
                },
                dayPeriod = getDayPeriod(dayPeriodState),
                onDayPeriodSelected = {
                    setDayPeriod(dayPeriodState, it)
                },
                selectedDays = selectedDayState,
                onSelectedDay = { day, flag ->
                    selectedDayState[day] = flag
                },
                timeFrom = getTimeFrom(timeFromState),
                onTimeFromSelected = {
                    setTimeFrom(timeFromState, it)
                },
                timeTo = getTimeTo(timeToState),
                onTimeToSelected = {
                    setTimeTo(timeToState, it)
                },
                onSaveClicked = { isEditing ->
                    val rule = NetSecurityRuleInterval(
                        startTime = getTimeFrom(timeFromState),
                        endTime = getTimeTo(timeToState),
                        days = if (getDayPeriod(dayPeriodState) == DayPeriod.DAILY) AppDayOfWeek.validValues
                        else selectedDayState.filterValues { it }.keys.toList()
                    )
                    setSelectedTimePeriod(selectedTimePeriodState, TimePeriod.NONE)
                    if (isEditing) {
                        // editedRuleIndex must still point into screenState.rules, or the lookup
                        // throws. The old rule is passed with the new one so the caller can tell
                        // which rule to replace. days is a toMap copy, so later toggles in the
                        // form don't change the rule being saved.
                        onSaveEditClicked(screenState.rules[getEditedRuleIndex(editedRuleIndexState)], rule)
                        // Setting the index back to -1 returns the row to read mode.
                        // rulesEditState is not changed here; it changes only when the next
                        // screenState rebuilds it.
                        setEditedRuleIndex(editedRuleIndexState, -1)
                    } else {
                        // For a new rule, only the callback runs; the form stays in CREATING_RULE
                        // until a new screenState replaces the local edit state.
                        onSaveClicked(rule)
                    }
                },
                onDeleteClicked = {
                    setRuleToDelete(ruleToDeleteState, it)
                    setConfirmationVisible(confirmationState, true)
                },
                onAddRuleClicked = {
                    resetEditState(
                        selectedDayStates = selectedDayState,
                        selectedTimePeriodStates = selectedTimePeriodState,
                        dayPeriodStates = dayPeriodState,
                        timeFromStates = timeFromState,
                        timeToStates = timeToState
                    )
                    setRulesEditState(rulesEditState, RulesEditState.CREATING_RULE)
                },
                onEditClicked = { index ->
                    val rule = screenState.rules[index]
                    setTimeFrom(timeFromState, rule.startTime)
                    setTimeTo(timeToState, rule.endTime)
                    setDayPeriod(dayPeriodState, rule.dayPeriod)
                    selectedDayState.clear()
                    selectedDayState.putAll(rule.daysAsMap)
                    setEditedRuleIndex(editedRuleIndexState, index)
                    setRulesEditState(rulesEditState, RulesEditState.EDITING_RULE)
                },
                editedRuleIndex = getEditedRuleIndex(editedRuleIndexState),
                onCancelEditingClicked = {
                    resetEditState(
                        selectedDayStates = selectedDayState,
                        selectedTimePeriodStates = selectedTimePeriodState,
                        dayPeriodStates = dayPeriodState,
                        timeFromStates = timeFromState,
                        timeToStates = timeToState
                    )
                    setRulesEditState(rulesEditState, RulesEditState.STANDBY)
                    setEditedRuleIndex(editedRuleIndexState, -1)
                }
            )

            // The loader flag is true only for ScreenStateLoading; every other state hides it.
            onLoaderVisibilityChanged(screenState is NetSecurityRulesViewModel.ScreenStateLoading)
            // onLoaderVisibilityChanged reports on every recomposition; an Error state reaches
            // onError once.
            when (screenState) {
                is NetSecurityRulesViewModel.ScreenStateSuccess -> Unit
                is NetSecurityRulesViewModel.ScreenStateError -> LaunchedEffect(screenState) { onError(screenState.throwable, screenState.message) }
                NetSecurityRulesViewModel.IdleState -> Unit
                else -> Unit
            }
        }
        // The dialog stays composed only while the flag is true. A confirmation deletes the stored
        // rule when one is present and does nothing when it is null.
        if (isConfirmationVisible(confirmationState)) {
            ConfirmationDialog(
                title = stringResource(id = R.string.internet_security_rules_confirmation_pop_up_title),
                subtitle = stringResource(id = R.string.internet_security_rules_confirmation_pop_up_description),
                positiveButtonText = stringResource(id = R.string.internet_security_rules_confirmation_pop_up_btn_remove),
                negativeButtonText = stringResource(id = R.string.internet_security_rules_confirmation_pop_up_btn_cancel),
                positiveButtonIcon = painterResource(id = R.drawable.ic_trash_1dp),
                setShowDialog = { setConfirmationVisible(confirmationState, it) },
                onPositiveButtonClicked = { getRuleToDelete(ruleToDeleteState)?.let(onDeleteClicked) }
            )
        }
    }
}
