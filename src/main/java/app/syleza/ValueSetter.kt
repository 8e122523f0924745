/*
 * Adapts a Compose Boolean state into a one-argument callback that writes each value it receives.
 */
package app.syleza

import androidx.compose.runtime.MutableState

internal class ValueSetter(
    private val flagState: MutableState<Boolean>,
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        setFlag(p1)
    }

    fun setFlag(
        newValue: Boolean,
    ) {
        flagState.value = newValue
    }
}
