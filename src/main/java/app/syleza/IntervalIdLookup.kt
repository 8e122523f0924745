/*
 * Returns the id of the interval at a given index as the Any that an (Int) -> Any callback
 * expects. An out-of-range index throws.
 */
package app.syleza

import lv.tele2.app.entities.torderia.NetSecurityRuleInterval

class IntervalIdLookup(
    private val intervals: List<NetSecurityRuleInterval>,
) : (Int) -> Any {
    fun getIntervalId(index: Int): Any = intervals[index].id

    override fun invoke(index: Int): Any = getIntervalId(index)
}
