/*
 * A singleton s_2 whose a() always returns 0 and whose c() always returns the same shared empty
 * list.
 */
package compose.lazygrid

import t.Orientation
import compose.lazygrid.i_2
import compose.lazygrid.s_2

internal object LazyGridDefaults : s_2 {
    private val NO_ITEMS = emptyList<i_2>()
    private const val ZERO_INDEX = 0
    override fun a(): Int = ZERO_INDEX
    override fun c(): List<i_2> = NO_ITEMS

    private val ARRANGEMENT_SPACING = h2.p_2.b.a()
    private val ORIENTATION = Orientation.Vertical
}
