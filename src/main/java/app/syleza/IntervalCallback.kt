package app.syleza

import k0.v0_2
import lv.tele2.app.entities.torderia.NetSecurityRuleInterval

internal class IntervalCallback(
    private val intervalState: v0_2<NetSecurityRuleInterval?>,
    private val onInterval: (NetSecurityRuleInterval) -> Unit,
) : () -> Unit {
    override fun invoke() {
        notifyInterval()
    }

    /**
     * Reads the edited interval when called, not when built; a null interval is dropped and
     * onInterval is not called.
     */
    fun notifyInterval() {
        val newInterval =
            intervalState.getEditedRuleInterval()

        if (newInterval != null) {
            onInterval(
                newInterval,
            )
        }
    }
}
