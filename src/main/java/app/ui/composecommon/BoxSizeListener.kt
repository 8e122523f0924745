package app.ui.composecommon

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Size

/**
 * Scales a measured size and stores it only when it differs from the stored one.
 */
internal class BoxSizeListener(
    private val density: Float,
    private val sizeState: MutableState<Size>
) : Function1<Size, Unit> {
    /**
     * For example, a 10x4 size with density 2 becomes 20x8. The state is written only when either
     * dimension differs.
     */
    override fun invoke(size: Size) {
        val newWidth = size.width * density
        val newHeight = size.height * density
        if (sizeState.value.width != newWidth || sizeState.value.height != newHeight) {
            sizeState.value = Size(newWidth, newHeight)
        }
    }
}
