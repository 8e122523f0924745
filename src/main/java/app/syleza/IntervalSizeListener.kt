/*
 * Records the root-relative y position of only the last interval's row into a shared Float state.
 */
package app.syleza

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInRoot
import lv.tele2.app.entities.torderia.NetSecurityRuleInterval

class IntervalSizeListener(
    private val index: Int,
    private val intervals: List<NetSecurityRuleInterval>,
    private val heightState: MutableState<Float>,
) : (LayoutCoordinates) -> Unit {
    fun onIntervalMeasured(it: LayoutCoordinates) {
        // Rows at any other index leave the state untouched. With an empty list, size - 1 is -1,
        // so no row matches.
        if (index == intervals.size - 1) {
            heightState.value = it.positionInRoot().y
        }
    }

    override fun invoke(it: LayoutCoordinates) = onIntervalMeasured(it)
}
