/*
 * Copies the measured pixel height of the element it is attached to into an Int state on every
 * size change.
 */
package app.syleza

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize

class PositionChangeHandler(
    private val state: MutableState<Int>,
) : (IntSize) -> Unit {
    fun onPositionChanged(size: IntSize) {
        state.value = size.height
    }

    override fun invoke(size: IntSize) = onPositionChanged(size)
}
