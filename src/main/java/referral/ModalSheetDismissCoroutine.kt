package referral

import g0.s0_2

internal class ModalSheetDismissCoroutine(
    private val sheetState: s0_2,
) {

    /**
     * Must be called from a coroutine, since it suspends on the sheet state.
     */
    suspend fun run() {
        sheetState.M()
    }
}
