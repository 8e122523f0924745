package referral

import g0.s0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ModalSheetShowAction(
    private val scope: CoroutineScope,
    private val sheetState: s0_2,
) : () -> Unit {

    override fun invoke() {
        // Launched so that invoke returns at once while the suspending sheet call runs in scope.
        scope.launch {
            sheetState.M()
        }
    }
}
