/*
 * Draws a row of equal-width toggle buttons built from a list of values, highlighting the one that
 * equals the current selection, plus a separate round toggle button. ValueToggle turns each value
 * into a title and a ValueToggleButton, and reports a tap as that value. The caller owns the
 * selection and must pass the new value back in before it is highlighted. ValueToggleButtonRound
 * instead reports the flipped selected flag.
 */
package app.ui.composecommon

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.npdconcept.android.tele2.postpaid.R

/**
 * Values are matched to selected with equals, so a null selected highlights nothing and equal
 * duplicates are all highlighted; an empty list gives an empty row.
 */
@Composable
fun <T> ValueToggle(
    modifier: Modifier = Modifier,
    values: List<T>,
    selected: T? = null,
    onValueSelected: (T) -> Unit,
    getTitle: @Composable (T) -> String
) {
    // Intrinsic height lets every button fill the height of the tallest one
    Row(
        modifier = modifier.height(IntrinsicSize.Min)
    ) {
        // Each button has weight 1, so the width is split evenly, for example three values take a
        // third each.
        values.forEach { value ->
            ValueToggleButton(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight(),
                text = getTitle(value),
                onSelected = { onValueSelected(value) },
                selected = value == selected
            )
        }
    }
}

@Composable
fun ValueToggleButton(
    modifier: Modifier = Modifier,
    text: String,
    onSelected: () -> Unit,
    selected: Boolean
) {
    // Unspecified is drawn as no fill, leaving unselected buttons transparent.
    val backgroundColor =
        if (selected) colorResource(R.color.Azure) else Color.Unspecified
    // Only unselected buttons get an outline, since the selected one is marked by its fill.
    val borderModifier =
        if (!selected) Modifier.border(1.dp, colorResource(R.color.colorSilverDayEclipseNight)) else Modifier
    val textColor =
        if (selected) Color.White else LocalAppColors.current.textPrimary

    // Clickable comes before padding, so the whole box, padding included, responds to taps.
    Box(
        modifier = modifier
            .clickable { onSelected() }
            .then(borderModifier)
            .background(backgroundColor)
            .padding(10.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            textAlign = TextAlign.Center,
            style = LocalAppTypography.current.body.copy(
                color = textColor,
                fontWeight = FontWeight.Bold
            )
        )
    }
}

@Composable
fun ValueToggleButtonRound(
    modifier: Modifier = Modifier,
    text: String,
    onSelected: (Boolean) -> Unit,
    selected: Boolean
) {
    // A null stroke removes the outline while selected.
    val border =
        if (selected) null else BorderStroke(1.dp, LocalAppColors.current.textSecondary)
    val backgroundColor =
        if (selected) colorResource(R.color.Azure) else Color.Transparent

    // A tap sends the opposite of selected, so tapping a selected button asks the caller to clear
    // it.
    OutlinedButton(
        onClick = {
            onSelected(!selected)
        },
        modifier = modifier,
        elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
        shape = CircleShape,
        border = border,
        colors = ButtonDefaults.outlinedButtonColors(
            backgroundColor = backgroundColor
        ),
        contentPadding = PaddingValues(0.dp)
    ) {
        Text(
            text = text,
            color = if (selected) Color.White else LocalAppColors.current.textSecondary,
            style = LocalAppTypography.current.button
        )
    }
}
