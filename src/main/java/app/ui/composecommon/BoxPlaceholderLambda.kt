/*
 * Composable wrapper that passes the content to Decoration with only a color, leaving Decoration's
 * other parameters at their defaults.
 */
package app.ui.composecommon

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal class BoxPlaceholderLambda(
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
