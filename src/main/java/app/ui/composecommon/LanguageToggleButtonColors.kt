/*
 * Immutable value of three colours; its generated equals compares all three.
 */
package app.ui.composecommon

import androidx.compose.ui.graphics.Color

data class LanguageToggleButtonColors(
    val backgroundColor: Color,
    val textColor: Color,
    val borderColor: Color
)
