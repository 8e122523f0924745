package referral

import androidx.compose.ui.platform.b4_2
import g0.s0_2

internal class ModalSheetHideCoroutine(
    private val keyboardController: b4_2?,
    private val sheetState: s0_2,
) {

    suspend fun run() {
        // Skipped when keyboardController is null; M() still runs afterwards.
        keyboardController?.a()
        sheetState.M()
    }
}
