package app.ui.composecommon

import androidx.compose.foundation.BorderStroke
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

/** The look of a selector item, each part read as State inside composition. */
interface SelectorProperties {
    @Composable
    fun border(): State<BorderStroke?>

    @Composable
    fun shape(): State<Shape>

    @Composable
    fun color(): State<Color>

    @Composable
    fun enabled(): State<Boolean>
}
