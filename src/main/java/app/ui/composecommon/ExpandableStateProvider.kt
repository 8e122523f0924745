/*
 * Declares a contract for supplying, from within composition, observable states for the text
 * style, text color, icon and expanded flag of an expandable element.
 */
package app.ui.composecommon

import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.Color
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.text.TextStyle

interface ExpandableStateProvider {
    @Composable
    fun getTextStyleState(): State<TextStyle>

    @Composable
    fun getTextColorState(): State<Color>

    @Composable
    fun getIconState(): State<Painter>

    @Composable
    fun isExpandedState(): State<Boolean>
}
