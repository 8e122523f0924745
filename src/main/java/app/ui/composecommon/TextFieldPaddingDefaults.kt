/*
 * Padding constants and PaddingValues builders for text fields, with defaults that match
 * material's text field end padding.
 */
package app.ui.composecommon

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

// The end padding of material text fields (16 dp), which material keeps internal.
internal val TextFieldPadding = 16.dp

object TextFieldPaddingDefaults {
    val smallPadding = 4.dp
    val largePadding = 20.dp

    /**
     * With no arguments it gives start 0 dp, end 16 dp, and top and bottom 8 dp; each argument
     * overrides only its own side, so start = 4.dp keeps the other three.
     */
    fun paddingValuesOrDefaults(
        start: Dp = 0.dp,
        end: Dp = TextFieldPadding,
        top: Dp = 8.dp,
        bottom: Dp = 8.dp
    ): PaddingValues = PaddingValues(
        start = start,
        top = top,
        end = end,
        bottom = bottom
    )

    /**
     * Takes the same defaults as paddingValuesOrDefaults, so a call with no arguments returns
     * equal PaddingValues.
     */
    fun paddingValuesOrDefaultsSymmetric(
        start: Dp = 0.dp,
        end: Dp = TextFieldPadding,
        top: Dp = 8.dp,
        bottom: Dp = 8.dp
    ): PaddingValues = PaddingValues(
        start = start,
        top = top,
        end = end,
        bottom = bottom
    )
}
