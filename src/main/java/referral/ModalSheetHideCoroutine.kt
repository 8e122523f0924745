/*
 * Suspending step that hides the software keyboard, skipping this when the controller is null, and
 * then hides the bottom sheet.
 */
package referral

import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.material.ModalBottomSheetState

internal class ModalSheetHideCoroutine(
    private val keyboardController: SoftwareKeyboardController?,
    private val sheetState: ModalBottomSheetState,
) {

    suspend fun run() {
        keyboardController?.hide()
        sheetState.hide()
    }
}
