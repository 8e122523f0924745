/*
 * Serves as a suspend launch block that waits for the BringIntoViewRequester to scroll its element
 * into view. The provided CoroutineScope is ignored.
 */
package app.syleza

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.relocation.BringIntoViewRequester
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalFoundationApi::class)
class ScrollSyncCoroutine(
    private val state: BringIntoViewRequester,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        state.bringIntoView()
    }
}
