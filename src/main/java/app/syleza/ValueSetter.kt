package app.syleza

import k0.v0_2

/**
 * Lets the flag state be passed as a (Boolean) -> Unit callback; each call overwrites the stored
 * value.
 */
internal class ValueSetter(
    private val flagState: v0_2<Boolean>,
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        setFlag(p1)
    }

    fun setFlag(
        newValue: Boolean,
    ) {
        flagState.setSelectedFlagValue(
            value = newValue,
        )
    }
}
