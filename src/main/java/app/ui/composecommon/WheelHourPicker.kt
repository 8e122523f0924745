/*
 * Shows hour values in a snapping LazyColumn three rows tall, laid over a fixed selector box in
 * the middle row. The list state drives both the scrolling and the reported choice. One effect
 * scrolls back to the starting hour when the period or range changes. A second effect reads the
 * first visible index whenever scrolling stops and reports that hour if it differs from time.
 */
package app.ui.composecommon

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import lv.tele2.app.entities.HourPickerTime
import lv.tele2.app.entities.torderia.TimePeriod

private val WheelItemHeight = 40.dp

/**
 * A wheel of whole hours from minTime to maxTime. Three rows are visible; the middle one, drawn
 * over the selector, is the picked hour. Once a scroll settles, the middle hour is reported
 * through onTimeSelected. The wheel starts on time (clamped to the range) and restarts when
 * timePeriod changes, so the FROM and TO pickers each open on their own value.
 */
@Composable
fun WheelHourPicker(
    modifier: Modifier = Modifier,
    time: HourPickerTime,
    minTime: HourPickerTime,
    maxTime: HourPickerTime,
    textColor: Color,
    selectorProperties: SelectorProperties = WheelPickerDefaults.selectorProperties(),
    timePeriod: TimePeriod,
    onTimeSelected: (HourPickerTime) -> Unit,
) {
    // Both ends are included, so minTime 8 and maxTime 20 give 13 hours. A minTime after maxTime
    // gives an empty wheel.
    val hours = (minTime.hours..maxTime.hours).toList()
    // An hour not in the list gives -1 from indexOf, which is raised to 0, so the wheel opens on
    // the first hour.
    val startIndex = hours.indexOf(time.hours).coerceAtLeast(0)
    val listState = rememberLazyListState(initialFirstVisibleItemIndex = startIndex)
    // The initial index only counts on first composition, so this effect scrolls again when the
    // period or the range changes.
    LaunchedEffect(timePeriod, minTime, maxTime) {
        listState.scrollToItem(startIndex)
    }
    LaunchedEffect(listState.isScrollInProgress) {
        if (!listState.isScrollInProgress && hours.isNotEmpty()) {
            // With one row of padding above, the item at the first visible index sits in the
            // middle row at scroll offset zero, so that index is taken as the picked hour.
            // coerceIn keeps it inside the list.
            val index = listState.firstVisibleItemIndex.coerceIn(0, hours.lastIndex)
            // Nothing is reported when the middle hour already equals time, as after a restart on
            // the current value.
            if (hours[index] != time.hours) {
                onTimeSelected(HourPickerTime(hours[index]))
            }
        }
    }
    Box(modifier = modifier.height(WheelItemHeight * 3), contentAlignment = Alignment.Center) {
        val border = selectorProperties.border().value
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(WheelItemHeight)
                .clip(selectorProperties.shape().value)
                .background(selectorProperties.color().value)
                .then(if (border != null) Modifier.border(border, selectorProperties.shape().value) else Modifier)
        )
        LazyColumn(
            modifier = Modifier.fillMaxWidth(),
            state = listState,
            contentPadding = PaddingValues(vertical = WheelItemHeight),
            flingBehavior = rememberSnapFlingBehavior(listState),
            userScrollEnabled = selectorProperties.enabled().value,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            items(hours.size) { index ->
                Box(modifier = Modifier.height(WheelItemHeight), contentAlignment = Alignment.Center) {
                    Text(text = HourPickerTime(hours[index]).toString(), color = textColor)
                }
            }
        }
    }
}
