/*
 * Draws the days of the week as round outlined chips in a horizontally scrolling row, either as an
 * editable selector or as a read-only view. DayOfWeekSelector looks up each day's checked flag in
 * a map and passes it, with the caller's callback, to DayOfWeekChip. A tap reports the day with
 * its flag flipped, and the chip only changes once the caller updates the map. DayOfWeekView marks
 * the days found in a list and draws chips that cannot be clicked. Both rows go through
 * AppDayOfWeek.validValues, so only those days appear, and in that order.
 */
package app.ui.composecommon

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.npdconcept.android.tele2.postpaid.R
import lv.tele2.app.entities.torderia.AppDayOfWeek

@Composable
fun DayOfWeekChip(
    day: AppDayOfWeek,
    checked: Boolean,
    onSelectChanged: (AppDayOfWeek, Boolean) -> Unit,
    enabled: Boolean = true,
) {
    // Enabled is checked before checked. A disabled chip gets the disabled text colour whether it
    // is checked or not, and white text appears only on a chip that is both checked and enabled.
    val contentColor = when {
        checked && enabled -> Color.White
        !enabled -> colorResource(R.color.daySelectorTextDisabled)
        else -> LocalAppColors.current.primary
    }

    // Keyed on the callback, day and checked flag, so the remembered lambda is rebuilt whenever
    // any of them changes; without the keys it would keep sending a stale inverted flag.
    val onClick = remember(onSelectChanged, day, checked) {
        {
            // Sends the opposite of the current state: a checked Monday chip reports (Monday,
            // false). The chip keeps no state of its own.
            onSelectChanged(day, !checked)
        }
    }
    // Checked chips fill with Azure and unchecked ones leave the background unspecified. A
    // disabled button uses disabledBackgroundColor, so every disabled chip shows half-alpha Azure,
    // checked or not.
    val colors = ButtonDefaults.buttonColors(
        backgroundColor = if (checked) {
            colorResource(R.color.Azure)
        } else {
            Color.Unspecified
        },
        disabledBackgroundColor = colorResource(R.color.Azure).copy(alpha = .5F)
    )

    // Only unchecked, enabled chips get an outline; checked and disabled chips show no border.
    val border = if (checked || !enabled) {
        null
    } else {
        BorderStroke(1.dp, LocalAppColors.current.primary)
    }

    // Zero elevation for every press state keeps the chip flat.
    val elevation = ButtonDefaults.elevation(0.dp)

    // The fixed 40 dp height, circle shape and zero content padding leave the whole chip for the
    // short day name.
    OutlinedButton(
        onClick = onClick,
        modifier = Modifier.height(40.dp),
        enabled = enabled,
        elevation = elevation,
        shape = CircleShape,
        border = border,
        colors = colors,
        contentPadding = PaddingValues(0.dp),
    ) {
        Text(
            text = stringResource(day.shortNameRes),
            color = contentColor
        )
    }
}

// Read-only chip: the button is always disabled and ignores clicks.
@Composable
fun DayOfWeekChipDisplay(
    day: AppDayOfWeek,
    checked: Boolean
) {
    // Checked chips get inverted primary text; unchecked chips use the same muted colour for their
    // text and their outline.
    val contentColor = if (checked) {
        colorResource(R.color.textColorPrimaryInverted)
    } else {
        colorResource(R.color.daySelectorDisabledColors)
    }

    val border = if (checked) {
        null
    } else {
        BorderStroke(1.dp, colorResource(R.color.daySelectorDisabledColors))
    }

    // The button is never enabled, so only disabledBackgroundColor is drawn: iconDarkColor when
    // checked. The transparent backgroundColor never shows.
    val colors = ButtonDefaults.buttonColors(
        backgroundColor = Color.Transparent,
        disabledBackgroundColor = if (checked) {
            colorResource(R.color.iconDarkColor)
        } else {
            Color.Unspecified
        },
    )

    val elevation = ButtonDefaults.elevation(0.dp)

    OutlinedButton(
        onClick = {},
        modifier = Modifier.height(40.dp),
        enabled = false,
        elevation = elevation,
        shape = CircleShape,
        border = border,
        colors = colors,
        contentPadding = PaddingValues(0.dp),
    ) {
        Text(
            text = stringResource(day.shortNameRes),
            color = contentColor,
        )
    }
}

@Composable
fun DayOfWeekSelector(
    selectedItems: Map<AppDayOfWeek, Boolean>,
    onSelectChanged: (AppDayOfWeek, Boolean) -> Unit,
    enabled: Boolean = true,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .horizontalScroll(rememberScrollState()),
    ) {
        for (it in AppDayOfWeek.validValues) {
            // A day missing from the map counts as unchecked.
            val checked = selectedItems[it] ?: false
            DayOfWeekChip(it, checked, onSelectChanged, enabled)
        }
    }
}

@Composable
fun DayOfWeekView(
    selectedItems: List<AppDayOfWeek>
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .horizontalScroll(rememberScrollState()),
    ) {
        for (it in AppDayOfWeek.validValues) {
            // The list is scanned once per day, so duplicate entries make no difference.
            DayOfWeekChipDisplay(it, it in selectedItems)
        }
    }
}
