/*
 * Wraps optional border content as a composable lambda for use as a child of a larger layout. Each
 * call reads the shared size state, so any write to that state recomposes the border with a new
 * cutout. The layout id lets the parent layout pick this child out by its id.
 */
package app.ui.composecommon

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.layoutId

/**
 * Draws the optional border content in a box tagged "border", cut out around the given size.
 */
internal class BoxBorderLambda(
    private val size: MutableState<Size>,
    private val padding: PaddingValues,
    private val content: (@Composable () -> Unit)?
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Reading size.value during composition ties this box to later updates of the state.
        val border = Modifier.layoutId(
            "border"
        ).outlineCutout(size.value, padding)
        // With propagateMinConstraints, the box's minimum constraints pass to the content, so the
        // content is made at least that large.
        Box(
            modifier = border,
            contentAlignment = Alignment.m(),
            propagateMinConstraints = true
        ) {
            // With null content the box is still laid out empty, so the tagged child exists either
            // way.
            content?.invoke()
        }
    }
}
