/*
 * Turns a measured row size into a derived pixel height that it writes into a shared Int state on
 * every size change.
 */
package app.syleza

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import lv.tele2.app.entities.torderia.NetSecurityRuleInterval

class IntervalDragHandler(
    private val intervals: List<NetSecurityRuleInterval>,
    private val density: Density,
    private val selectedIndex: MutableState<Int>,
    private val heightState: MutableState<Int>,
) : (IntSize) -> Unit {
    fun onDragDelta(size: IntSize) {
        // With a height of 100, 3 intervals, a state value of 0 and density 2, 8.dp becomes 16 px,
        // giving 300 + 0 + 48 = 348. toInt truncates fractional pixels before the multiplication.
        heightState.value =
            size.height * intervals.size + selectedIndex.value + intervals.size * with(
                density
            ) {
                8.dp.toPx()
            }.toInt()
    }

    override fun invoke(size: IntSize) = onDragDelta(size)
}
