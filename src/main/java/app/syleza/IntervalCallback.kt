/*
 * Adapts a Compose state holding an optional interval into a no-argument callback: each call reads
 * the current value and passes it to onInterval only when it is non-null.
 */
package app.syleza

import androidx.compose.runtime.MutableState
import lv.tele2.app.entities.torderia.NetSecurityRuleInterval

internal class IntervalCallback(
    private val intervalState: MutableState<NetSecurityRuleInterval?>,
    private val onInterval: (NetSecurityRuleInterval) -> Unit,
) : () -> Unit {
    override fun invoke() {
        notifyInterval()
    }

    fun notifyInterval() {
        val newInterval =
            intervalState.value

        if (newInterval != null) {
            onInterval(
                newInterval,
            )
        }
    }
}
