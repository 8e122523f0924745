/*
 * Holds a fixed enabled flag, shape, colour and optional border, and hands each one to composables
 * as State through the SelectorProperties interface. Each getter wraps its constructor value in
 * rememberUpdatedState. If a new instance with other values reaches the same call site, the
 * remembered State takes the new value.
 */
package app.ui.composecommon

import androidx.compose.foundation.BorderStroke
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

class DefaultSelectorProperties(
    private val enabled: Boolean,
    private val shape: Shape,
    private val color: Color,
    private val border: BorderStroke?,
) : SelectorProperties {
    @Composable
    override fun border(): State<BorderStroke?> {
        // A null border comes through as a State holding null.
        return rememberUpdatedState(border)
    }

    @Composable
    override fun shape(): State<Shape> {
        return rememberUpdatedState(shape)
    }

    @Composable
    override fun color(): State<Color> {
        return rememberUpdatedState(color)
    }

    @Composable
    override fun enabled(): State<Boolean> {
        return rememberUpdatedState(enabled)
    }
}
