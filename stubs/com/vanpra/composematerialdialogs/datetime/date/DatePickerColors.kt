// Stand-in for compose-material-dialogs datetime (io.github.vanpra.compose-material-dialogs:
// datetime, not served by Maven Central): the colours of its date picker, and DatePickerDefaults
// to make them. A date's background and text colour depend on whether it is the selected one.
package com.vanpra.composematerialdialogs.datetime.date

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color

interface DatePickerColors {
    val headerTextColor: Color
    val calendarHeaderTextColor: Color

    @Composable
    fun dateBackgroundColor(active: Boolean): State<Color>

    @Composable
    fun dateTextColor(active: Boolean): State<Color>
}

internal class DefaultDatePickerColors(
    override val headerTextColor: Color,
    override val calendarHeaderTextColor: Color,
    private val dateActiveBackgroundColor: Color,
    private val dateInactiveBackgroundColor: Color,
    private val dateActiveTextColor: Color,
    private val dateInactiveTextColor: Color
) : DatePickerColors {
    @Composable
    override fun dateBackgroundColor(active: Boolean): State<Color> =
        rememberUpdatedState(if (active) dateActiveBackgroundColor else dateInactiveBackgroundColor)

    @Composable
    override fun dateTextColor(active: Boolean): State<Color> =
        rememberUpdatedState(if (active) dateActiveTextColor else dateInactiveTextColor)
}

object DatePickerDefaults {
    /**
     * In this stub the inactive date background is fixed to transparent, and the colours have no
     * header background. The library's colors() also takes both, with the inactive background
     * defaulting to transparent.
     */
    @Composable
    fun colors(
        headerTextColor: Color = MaterialTheme.colors.onPrimary,
        calendarHeaderTextColor: Color = MaterialTheme.colors.onBackground,
        dateActiveBackgroundColor: Color = MaterialTheme.colors.primary,
        dateActiveTextColor: Color = MaterialTheme.colors.onPrimary,
        dateInactiveTextColor: Color = MaterialTheme.colors.onBackground
    ): DatePickerColors = DefaultDatePickerColors(
        headerTextColor = headerTextColor,
        calendarHeaderTextColor = calendarHeaderTextColor,
        dateActiveBackgroundColor = dateActiveBackgroundColor,
        dateInactiveBackgroundColor = Color.Transparent,
        dateActiveTextColor = dateActiveTextColor,
        dateInactiveTextColor = dateInactiveTextColor
    )
}
