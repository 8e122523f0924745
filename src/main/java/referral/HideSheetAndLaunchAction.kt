package referral

import androidx.compose.ui.focus.FocusManager
import g0.s0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class HideSheetAndLaunchAction(
    private val focusManager: FocusManager,
    private val scope: CoroutineScope,
    private val modalSheetState: s0_2,
) : () -> Unit {

    override fun invoke() {
        // Focus is cleared at once, before the launched call on the sheet state runs.
        focusManager.clearFocus()
        scope.launch {
            modalSheetState.M()
        }
    }
}
