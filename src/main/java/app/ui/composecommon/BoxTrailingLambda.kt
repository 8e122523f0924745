/*
 * Composable wrapper for trailing content, handing it to Decoration with just a color and default
 * values for everything else.
 */
package app.ui.composecommon

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal class BoxTrailingLambda(
    private val color: Color,
    private val content: @Composable () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Decoration(color,
            content = content
        )
    }
}
