/*
 * Turns a bottom sheet opening into a no-argument function. Invoking it starts show in the scope
 * and calls onDone right away, without waiting for the show to finish.
 */
package referral

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class ReferralLaunchAction(
    private val scope: CoroutineScope,
    private val onDone: () -> Unit,
    private val sheetState: ModalBottomSheetState
) : Function0<Unit> {
    override fun invoke() {
        scope.launch { sheetState.show() }
        onDone()
    }
}
