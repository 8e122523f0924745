/*
 * Callback that clears focus right away and then launches the sheet's hide in the given scope, so
 * the caller is not suspended.
 */
package referral

import androidx.compose.ui.focus.FocusManager
import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class HideSheetAndLaunchAction(
    private val focusManager: FocusManager,
    private val scope: CoroutineScope,
    private val modalSheetState: ModalBottomSheetState,
) : () -> Unit {

    override fun invoke() {
        // Cleared before hiding, so no field keeps focus while the sheet goes away.
        focusManager.clearFocus()
        scope.launch {
            modalSheetState.hide()
        }
    }
}
