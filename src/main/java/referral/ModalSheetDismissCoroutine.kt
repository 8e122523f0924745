/*
 * Suspending step that hides the bottom sheet and returns once the hide completes.
 */
package referral

import androidx.compose.material.ModalBottomSheetState

internal class ModalSheetDismissCoroutine(
    private val sheetState: ModalBottomSheetState,
) {

    suspend fun run() {
        sheetState.hide()
    }
}
