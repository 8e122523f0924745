/*
 * Renders one row of a lazy list of network security rule intervals, choosing between a read-only
 * row and an editor by comparing the row index with selectedIndex. Every value and callback
 * arrives through the constructor as a snapshot, so new values need a new instance. Read-only rows
 * feed size and position changes into sizeState and offsetState. The editor row registers with the
 * BringIntoViewRequester and relaunches bringIntoView in scope whenever its size changes.
 */
package app.syleza

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.Density
import kotlinx.coroutines.CoroutineScope
import lv.tele2.app.entities.HourPickerTime
import lv.tele2.app.entities.torderia.AppDayOfWeek
import lv.tele2.app.entities.torderia.DayPeriod
import lv.tele2.app.entities.torderia.NetSecurityRuleInterval
import lv.tele2.app.entities.torderia.TimePeriod

@OptIn(ExperimentalFoundationApi::class)
class NetSecurityRulesContainer(
    private val selectedIndex: Int,
    private val intervals: List<NetSecurityRuleInterval>,
    private val onIntervalClick: (NetSecurityRuleInterval) -> Unit,
    private val onIndexChange: (Int) -> Unit,
    private val scrollState: BringIntoViewRequester,
    private val timePeriod: TimePeriod,
    private val onTimePeriodChange: (TimePeriod) -> Unit,
    private val dayPeriod: DayPeriod,
    private val onDayPeriodChange: (DayPeriod) -> Unit,
    private val days: Map<AppDayOfWeek, Boolean>,
    private val onDayChange: (AppDayOfWeek, Boolean) -> Unit,
    private val timeFrom: HourPickerTime,
    private val onTimeFromChange: (HourPickerTime) -> Unit,
    private val timeTo: HourPickerTime,
    private val onTimeToChange: (HourPickerTime) -> Unit,
    private val onConfirmationChange: (Boolean) -> Unit,
    private val onAction: () -> Unit,
    private val density: Density,
    private val heightState: MutableState<Int>,
    private val sizeState: MutableState<Int>,
    private val offsetState: MutableState<Float>,
    private val scope: CoroutineScope,
) {
    /**
     * Must run inside a LazyItemScope, because animateItemPlacement is only reachable through that
     * receiver.
     */
    @Composable
    fun renderIntervalItem(item: LazyItemScope, index: Int) {
        // The selected interval is shown as the editor, all others as plain rows.
        if (selectedIndex != index) {
            // The handler's argument order is notable: heightState is passed in
            // IntervalDragHandler's selectedIndex slot and sizeState in its heightState slot, so
            // sizeState is the value that gets written.
            val modifier = with(item) { Modifier.animateItemPlacement() }
                .onSizeChanged(IntervalDragHandler(intervals, density, heightState, sizeState))
                .onGloballyPositioned(IntervalSizeListener(index, intervals, offsetState))
            // index must be a valid position in intervals, or the lookup throws.
            NetSecurityRuleView(
                modifier,
                intervals[index],
                index,
                onIntervalClick,
                onIndexChange,
            )
        } else {
            // Each size change of the editor launches a new coroutine in scope that asks
            // scrollState to bring this row into view. This keeps the editor on screen as it
            // expands or collapses.
            val modifier = with(item) { Modifier.animateItemPlacement() }
                .bringIntoViewRequester(scrollState)
                .onSizeChanged(RuleSyncLauncher(scope, scrollState))
            // The arguments are positional, so their order must match NetSecurityRuleEditView's
            // parameter list exactly.
            NetSecurityRuleEditView(
                modifier,
                timePeriod,
                onTimePeriodChange,
                dayPeriod,
                onDayPeriodChange,
                days,
                onDayChange,
                timeFrom,
                onTimeFromChange,
                timeTo,
                onTimeToChange,
                onConfirmationChange,
                true,
                true,
                onAction,
            )
        }
    }
}
