/*
 * Composable lambda that sets LocalContentAlpha for the content subtree and then composes the
 * content inside it.
 */
package app.ui.composecommon

import androidx.compose.material.LocalContentAlpha
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color

/**
 * Provides the given content alpha, or one taken from the color when none is given.
 */
internal class DecorationContentLambda(
    private val contentAlpha: Float?,
    private val content: @Composable () -> Unit,
    private val color: Color
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Inside this branch contentAlpha is smart-cast to a non-null Float, so it can be provided
        // directly.
        if (contentAlpha != null) {
            // Only composables read within content see the provided alpha; outside this call
            // LocalContentAlpha keeps its previous value.
            CompositionLocalProvider(
                LocalContentAlpha provides contentAlpha,
                content = content
            )
        } else {
            CompositionLocalProvider(
                LocalContentAlpha provides Color.n(color),
                content = content
            )
        }
    }
}
