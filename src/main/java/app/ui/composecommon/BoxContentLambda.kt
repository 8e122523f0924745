/*
 * Builds the text style anew on each invocation and hands it, with the color and content, to
 * Decoration.
 */
package app.ui.composecommon

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.lerp

/**
 * Draws the content with a text style interpolated between two typography styles.
 */
internal class BoxContentLambda(
    private val scale: Float,
    private val color: Color,
    private val content: @Composable () -> Unit,
    private val useHighlight: Boolean,
    private val highlight: Color
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Blends by scale: 0 gives the first style, 1 the second; for example, font sizes of 16
        // and 12 sp at 0.5 give 14 sp.
        var typography = lerp(
            MaterialTheme.typography.k(),
            MaterialTheme.typography.d(),
            scale
        )
        // Only the style's color is replaced; the blended sizes and weights stay.
        if (useHighlight) typography = typography.copy(
            color = highlight
        )

        Decoration(color, typography, null,
            content
        )
    }
}
