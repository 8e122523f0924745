/*
 * Composable lambda that takes a modifier from its caller and extends it with the stored scale
 * before laying out a box around the content. Inside, it passes the content to Decoration with a
 * color chosen from colors by the enabled flag and a style from the theme typography.
 */
package app.ui.composecommon

import androidx.compose.foundation.layout.Box
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import x0.a

internal class BoxContainerLambda(
    private val scale: Float,
    private val colors: TextFieldColors,
    private val enabled: Boolean,
    private val content: @Composable () -> Unit
) : @Composable (Modifier) -> Unit {
    @Composable
    override fun invoke(modifier: Modifier) {
        // propagateMinConstraints is false, so the content may stay smaller than the box and is
        // placed by the alignment.
        Box(
            modifier = modifier.a(scale),
            contentAlignment = Alignment.m(),
            propagateMinConstraints = false
        )
        {
            val placeholderStyle = MaterialTheme.typography.k()
            Decoration(colors.f(enabled).value, placeholderStyle,
                content = content
            )
        }
    }
}
